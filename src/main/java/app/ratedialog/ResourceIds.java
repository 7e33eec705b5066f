/*
 * Holds fixed integer identifiers as constants under resource-style names, so code in this package
 * can refer to them without a generated resource class. Because the values are literals, each one
 * stays correct only while the build assigns that same identifier to that name.
 */
package app.ratedialog;

public final class ResourceIds
{
	/**
	 * These are public static final int fields with constant values, so the compiler inlines them
	 * into callers; after changing a value, those callers must be recompiled.
	 */
	public static final int abc_action_bar_home_description = 2131755251;
	public static final int abc_action_bar_up_description = 2131755252;
	public static final int abc_action_menu_overflow_description = 2131755253;
	public static final int abc_action_mode_done = 2131755254;
	public static final int abc_activity_chooser_view_see_all = 2131755255;
	public static final int abc_activitychooserview_choose_application = 2131755256;
	public static final int abc_capital_off = 2131755257;
	public static final int abc_capital_on = 2131755258;
	public static final int abc_search_hint = 2131755269;
	public static final int abc_searchview_description_clear = 2131755270;
	public static final int abc_searchview_description_query = 2131755271;
	public static final int abc_searchview_description_search = 2131755272;
	public static final int abc_searchview_description_submit = 2131755273;
	public static final int abc_searchview_description_voice = 2131755274;
	public static final int abc_shareactionprovider_share_with = 2131755275;
	public static final int abc_shareactionprovider_share_with_application = 2131755276;
	public static final int abc_toolbar_collapse_description = 2131755277;
	public static final int rta_dialog_cancel = 2131755408;
	public static final int rta_dialog_message = 2131755409;
	public static final int rta_dialog_no = 2131755410;
	public static final int rta_dialog_ok = 2131755411;
	public static final int rta_dialog_title = 2131755412;
	public static final int search_menu_title = 2131755420;
	public static final int status_bar_notification_info_overflow = 2131755426;
}
