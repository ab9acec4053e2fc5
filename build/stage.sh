#!/usr/bin/env bash
# Staged build (temporary): copies src/main/java to TARGET/staged-src, leaving out the source files that
# build/staged-out.txt lists (one path a line, relative to src/main/java; '#' starts a comment).
# A file leaves the list once it compiles and its job runs; when the list is empty, this step goes.
set -euo pipefail
T=$(mkdir -p "$1" && cd "$1" && pwd)
BASE=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$T/staged-src"
cp -a "$BASE/src/main/java" "$T/staged-src"
n=0
while read -r f; do
  f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
  [ -z "$f" ] && continue
  [ -e "$T/staged-src/$f" ] || { echo "stage.sh: $f in staged-out.txt does not exist" >&2; exit 1; }
  rm "$T/staged-src/$f"; n=$((n+1))
done < "$BASE/build/staged-out.txt"
echo "stage.sh: $n source files staged out"
