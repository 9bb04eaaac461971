package com.telrevo.cashdabba.android.Response;

/**
 * One side-menu entry of the home reply. No screen reads any of its members.
 */
public class SideMenuList_Response {
}
