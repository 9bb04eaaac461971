package com.telrevo.cashdabba.android.Response;

/**
 * One offerwall grid entry of the home reply. No screen reads any of its members.
 */
public class OfferwallsGrid_Response {
}
