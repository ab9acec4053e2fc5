// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity: lists the licences named in the app's raw/third_party_license_metadata and shows one's text from raw/third_party_licenses. Needs its <activity> line in the manifest.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Each metadata line is "offset:length name": the licence of library "name" is that many bytes of
 * the licences file from that offset. Both files are looked up by name, as the real library does.
 */
class OssLicensesMenuActivity : Activity() {

    private class License(val name: String, val offset: Int, val length: Int) {
        override fun toString() = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"

        val licenses = readRaw("third_party_license_metadata").toString(Charsets.UTF_8).lines()
            .mapNotNull { line ->
                val match = Regex("""^(\d+):(\d+) (.+)$""").find(line.trim()) ?: return@mapNotNull null
                val (offset, length, name) = match.destructured
                License(name, offset.toInt(), length.toInt())
            }
            .sortedBy { it.name.lowercase() }
        val texts by lazy { readRaw("third_party_licenses") }

        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, licenses)
        listView.setOnItemClickListener { _, _, position, _ ->
            val license = licenses[position]
            AlertDialog.Builder(this)
                .setTitle(license.name)
                .setMessage(String(texts, license.offset, license.length, Charsets.UTF_8))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        setContentView(listView)
    }

    private fun readRaw(name: String): ByteArray {
        val id = resources.getIdentifier(name, "raw", packageName)
        return resources.openRawResource(id).use { it.readBytes() }
    }
}
