/*
 * Stand-in for the statistics SDK's server-side settings (the SDK can't be had); the stand-in has
 * none, so it holds nothing.
 */
package com.qihoo.sdk.report.config;

public class ReportConfig {
}
