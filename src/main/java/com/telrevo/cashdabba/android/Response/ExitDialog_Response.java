package com.telrevo.cashdabba.android.Response;

/**
 * The home reply's exit dialog block. No screen reads any of its members.
 */
public class ExitDialog_Response {
}
