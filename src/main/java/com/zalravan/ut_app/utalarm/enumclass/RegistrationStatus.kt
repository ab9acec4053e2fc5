/*
 * Three registration states: Active, ServiceRunning and Cancelled, kept in declaration order.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class RegistrationStatus { Active, ServiceRunning, Cancelled }
