/*
 * Resolves data-binding objects for the app's layouts: given a layout resource id and its inflated
 * root view, it picks the matching binding class and constructs it with the binding component and
 * the view. Every layout passes through two lookups. A static SparseIntArray first turns the
 * resource id into a small local number from 1 to 55. A switch on that number then checks the
 * view's tag against the one tag string that layout expects before building the binding. A second,
 * lazily built map runs the other way, from tag string to resource id, so a caller can recover the
 * layout from a tagged root view and then call getDataBinder. Anything this class does not
 * recognise yields null or 0, and collectDependencies hands out one further mapper for those
 * cases.
 */
package jp.co.sydato.crm.adk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DialogPushPromoteBindingImpl;
import app.databinding.ActivityLogSettingsBinding;
import app.databinding.ActivityPointCardReleaseBindingImpl;
import app.databinding.BannerBindingImpl;
import app.databinding.CategoryItemBindingImpl;
import app.databinding.CouponBindingImpl;
import app.databinding.CouponItemBindingImpl;
import app.databinding.CouponUseFragmentBindingImpl;
import app.databinding.CouponLoginFragmentBinding;
import app.databinding.CouponRecyclerBinding;
import app.databinding.FeedDetailBindingImpl;
import app.databinding.FeedItemBinding;
import app.databinding.FloatingAdBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.GenderSelectBinding;
import app.databinding.CouponActivityBindingImpl;
import app.databinding.ItemSizeBinding;
import app.databinding.ListBinding;
import app.databinding.MainSettingsBindingImpl;
import app.databinding.MainContentBindingImpl;
import app.databinding.MainDrawerBindingImpl;
import app.databinding.DialogVPointBindingImpl;
import app.databinding.MenuDetailContentBinding;
import app.databinding.MenuListBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.NoticeBindingImpl;
import app.databinding.AgreementFragmentBindingImpl;
import app.databinding.PointCardDetailFragmentBindingImpl;
import app.databinding.VipCardLoginFragmentBindingImpl;
import app.databinding.PointHistoryScreenBinding;
import app.databinding.DialogPointCardReleaseBindingImpl;
import app.databinding.PrivacyPolicyActivityBinding;
import app.databinding.ProfileBinding;
import app.databinding.PushAgreeBinding;
import app.databinding.RecyclerPagerListBinding;
import app.databinding.DialogCouponBindingImpl;
import app.databinding.SearchConditionItemBinding;
import app.databinding.SearchConditionTextBinding;
import app.databinding.StoreConditionContentBinding;
import app.databinding.StoreDetailContentBinding;
import app.databinding.GuidePageActivtyBindingImpl;
import app.databinding.HelpActivityBindingImpl;
import app.databinding.StoresSearchFragmentBindingImpl;
import app.databinding.MenuPriceItemBindingImpl;
import app.databinding.TermsOfServiceActivityBindingImpl;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.ToolbarWebLayoutBinding;
import app.databinding.VPointAgreeBindingImpl;
import app.databinding.VPointLoginBindingImpl;
import app.databinding.VPointUnLoginBindingImpl;
import app.databinding.ViewPagerLayoutBinding;
import app.databinding.FragmentFormBinding;
import app.databinding.WebViewBindingImpl;
import app.databinding.WebFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layout-to-binding mapper for the app's layouts. All of its lookup state lives in static, final
 * collections that are filled only by static initializers and only read afterwards, so instances
 * carry no state of their own and any number of them behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers used as switch labels. They run from 1 to 55 without gaps, in
   * alphabetical order of the layout names. None may be 0, because 0 is what the lookup array
   * returns for an unknown id and getDataBinder treats it as "not ours". Adding a layout needs a
   * new unique positive constant here, a put in both static blocks and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYPOINTCARDRELEASE = 1;

  private static final int LAYOUT_ACTIVITYVPOINTAGREE = 2;

  private static final int LAYOUT_ACTIVITYVPOINTLOGIN = 3;

  private static final int LAYOUT_ACTIVITYVPOINTUNLOGIN = 4;

  private static final int LAYOUT_AGREEMENTFRAGMENT = 5;

  private static final int LAYOUT_BANNERHEADERITEM = 6;

  private static final int LAYOUT_CATEGORYMENUSFRAGMENT = 7;

  private static final int LAYOUT_CONDITIONSELECTITEM = 8;

  private static final int LAYOUT_CONDITIONTEXTITEM = 9;

  private static final int LAYOUT_COUPONACTIVITY = 10;

  private static final int LAYOUT_COUPONDETAILFRAGMENT = 11;

  private static final int LAYOUT_COUPONITEM = 12;

  private static final int LAYOUT_COUPONLOGINFRAGMENT = 13;

  private static final int LAYOUT_COUPONUSEFRAGMENT = 14;

  private static final int LAYOUT_COUPONSFRAGMENT = 15;

  private static final int LAYOUT_DIALOGCOUPON = 16;

  private static final int LAYOUT_DIALOGPOINTCARDRELEASE = 17;

  private static final int LAYOUT_DIALOGPUSHPROMOTE = 18;

  private static final int LAYOUT_DIALOGVPOINT = 19;

  private static final int LAYOUT_FEEDITEM = 20;

  private static final int LAYOUT_FLOATINGADDIALOG = 21;

  private static final int LAYOUT_GENDERSELECTITEM = 22;

  private static final int LAYOUT_GUIDEPAGEACTIVTY = 23;

  private static final int LAYOUT_HELPACTIVITY = 24;

  private static final int LAYOUT_HOMEFRAGMENT = 25;

  private static final int LAYOUT_LAYOUTMENUDETAILSIZEITEM = 26;

  private static final int LAYOUT_LOGSETTINGSACTIVITY = 27;

  private static final int LAYOUT_MAINACTIVITY = 28;

  private static final int LAYOUT_MAINCONTENT = 29;

  private static final int LAYOUT_MAINSETTINGS = 30;

  private static final int LAYOUT_MENUCATEGORYITEM = 31;

  private static final int LAYOUT_MENUDETAILFRAGMENT = 32;

  private static final int LAYOUT_MENUDETAILPAGER = 33;

  private static final int LAYOUT_MENUFRAGMENT = 34;

  private static final int LAYOUT_MENUITEM = 35;

  private static final int LAYOUT_MENUPRICEITEM = 36;

  private static final int LAYOUT_NEWSACTIVITY = 37;

  private static final int LAYOUT_NOTICELISTITEM = 38;

  private static final int LAYOUT_PAGERMENUS = 39;

  private static final int LAYOUT_PAYMENTINFOACTIVITY = 40;

  private static final int LAYOUT_POINTCARDACTIVITY = 41;

  private static final int LAYOUT_POINTCARDDETAILFRAGMENT = 42;

  private static final int LAYOUT_POINTCARDLOGINFRAGMENT = 43;

  private static final int LAYOUT_POINTHISTORYACTIVITY = 44;

  private static final int LAYOUT_PRIVACYPOLICYACTIVITY = 45;

  private static final int LAYOUT_PROFILEFRAGMENT = 46;

  private static final int LAYOUT_PUSHAGREEFRAGMENT = 47;

  private static final int LAYOUT_RAKUTENPOINTHELPACTIVITY = 48;

  private static final int LAYOUT_STOREDETAILACTIVITY = 49;

  private static final int LAYOUT_STORESCONDITIONACTIVITY = 50;

  private static final int LAYOUT_STORESSEARCHFRAGMENT = 51;

  private static final int LAYOUT_TERMSOFSERVICEACTIVITY = 52;

  private static final int LAYOUT_VIPCARDLOGINFRAGMENT = 53;

  private static final int LAYOUT_WEBACTIVITY = 54;

  private static final int LAYOUT_WEBFRAGMENT = 55;

  /**
   * Maps R.layout resource ids, which are large and scattered, to the dense local numbers above so
   * that getDataBinder can switch on them. The capacity of 55 equals the number of entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs one resource id with its local constant. Ids not put here fall through to the
    // 0 default of SparseIntArray.get, which is how foreign layouts are rejected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.activity_point_card_release, LAYOUT_ACTIVITYPOINTCARDRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.activity_v_point_agree, LAYOUT_ACTIVITYVPOINTAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.activity_v_point_login, LAYOUT_ACTIVITYVPOINTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.activity_v_point_un_login, LAYOUT_ACTIVITYVPOINTUNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.agreement_fragment, LAYOUT_AGREEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.banner_header_item, LAYOUT_BANNERHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.category_menus_fragment, LAYOUT_CATEGORYMENUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.condition_select_item, LAYOUT_CONDITIONSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.condition_text_item, LAYOUT_CONDITIONTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.coupon_activity, LAYOUT_COUPONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.coupon_detail_fragment, LAYOUT_COUPONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.coupon_item, LAYOUT_COUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.coupon_login_fragment, LAYOUT_COUPONLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.coupon_use_fragment, LAYOUT_COUPONUSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.coupons_fragment, LAYOUT_COUPONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.dialog_coupon, LAYOUT_DIALOGCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.dialog_point_card_release, LAYOUT_DIALOGPOINTCARDRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.dialog_push_promote, LAYOUT_DIALOGPUSHPROMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.dialog_v_point, LAYOUT_DIALOGVPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.feed_item, LAYOUT_FEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.floating_ad_dialog, LAYOUT_FLOATINGADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.gender_select_item, LAYOUT_GENDERSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.guide_page_activty, LAYOUT_GUIDEPAGEACTIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.help_activity, LAYOUT_HELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.layout_menu_detail_size_item, LAYOUT_LAYOUTMENUDETAILSIZEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.log_settings_activity, LAYOUT_LOGSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.main_content, LAYOUT_MAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.main_settings, LAYOUT_MAINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.menu_category_item, LAYOUT_MENUCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.menu_detail_fragment, LAYOUT_MENUDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.menu_detail_pager, LAYOUT_MENUDETAILPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.menu_price_item, LAYOUT_MENUPRICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.news_activity, LAYOUT_NEWSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.notice_list_item, LAYOUT_NOTICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.pager_menus, LAYOUT_PAGERMENUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.payment_info_activity, LAYOUT_PAYMENTINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.point_card_activity, LAYOUT_POINTCARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.point_card_detail_fragment, LAYOUT_POINTCARDDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.point_card_login_fragment, LAYOUT_POINTCARDLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.point_history_activity, LAYOUT_POINTHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.privacy_policy_activity, LAYOUT_PRIVACYPOLICYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.push_agree_fragment, LAYOUT_PUSHAGREEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.rakuten_point_help_activity, LAYOUT_RAKUTENPOINTHELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.store_detail_activity, LAYOUT_STOREDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.stores_condition_activity, LAYOUT_STORESCONDITIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.stores_search_fragment, LAYOUT_STORESSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.terms_of_service_activity, LAYOUT_TERMSOFSERVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.vip_card_login_fragment, LAYOUT_VIPCARDLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.web_activity, LAYOUT_WEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.sydato.crm.adk.R.layout.web_fragment, LAYOUT_WEBFRAGMENT);
  }

  /**
   * Builds the binding for a single-root layout. It translates layoutId to the local number,
   * demands a tag on the root view, and then constructs the binding class tied to that number only
   * if the tag is exactly the expected "layout/<name>_0" string. For example, layoutId
   * R.layout.coupon_item maps to 12 (LAYOUT_COUPONITEM), the tag must equal
   * "layout/coupon_item_0", and the result is a new CouponItemBindingImpl. An unknown layoutId
   * returns null, a missing tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so any resource id not registered in
    // the static block comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are registered layouts. A 0 skips all checks, including the tag check,
    // and drops to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: compare the tag, construct on a match, otherwise
      // throw. No case falls through, because every branch either returns or throws.
      switch(localizedLayoutId) {
        // Local number 1. A view tagged "layout/activity_point_card_release_0" yields an
        // ActivityPointCardReleaseBindingImpl. Any other tag, including one for a different
        // layout, throws.
        case  LAYOUT_ACTIVITYPOINTCARDRELEASE: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer set by other code, simply compares false and reaches the exception instead of
          // failing with a ClassCastException.
          if ("layout/activity_point_card_release_0".equals(tag)) {
            return new ActivityPointCardReleaseBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between the inflated view and the
          // requested layoutId shows which tag was actually present.
          throw new IllegalArgumentException("The tag for activity_point_card_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPOINTAGREE: {
          if ("layout/activity_v_point_agree_0".equals(tag)) {
            return new VPointAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v_point_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPOINTLOGIN: {
          if ("layout/activity_v_point_login_0".equals(tag)) {
            return new VPointLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v_point_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPOINTUNLOGIN: {
          if ("layout/activity_v_point_un_login_0".equals(tag)) {
            return new VPointUnLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v_point_un_login is invalid. Received: " + tag);
        }
        case  LAYOUT_AGREEMENTFRAGMENT: {
          if ("layout/agreement_fragment_0".equals(tag)) {
            return new AgreementFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agreement_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERHEADERITEM: {
          if ("layout/banner_header_item_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_header_item is invalid. Received: " + tag);
        }
        // The binding class name need not match the layout name. Here category_menus_fragment
        // (number 7) is bound with RecyclerPagerListBinding, and only this case decides which
        // class a layout gets.
        case  LAYOUT_CATEGORYMENUSFRAGMENT: {
          if ("layout/category_menus_fragment_0".equals(tag)) {
            return new RecyclerPagerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_menus_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONDITIONSELECTITEM: {
          if ("layout/condition_select_item_0".equals(tag)) {
            return new SearchConditionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for condition_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONDITIONTEXTITEM: {
          if ("layout/condition_text_item_0".equals(tag)) {
            return new SearchConditionTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for condition_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONACTIVITY: {
          if ("layout/coupon_activity_0".equals(tag)) {
            return new CouponActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_activity is invalid. Received: " + tag);
        }
        // coupon_detail_fragment (number 11) produces CouponBindingImpl rather than a class named
        // after the layout. Any code that casts the result must use the class chosen here.
        case  LAYOUT_COUPONDETAILFRAGMENT: {
          if ("layout/coupon_detail_fragment_0".equals(tag)) {
            return new CouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONITEM: {
          if ("layout/coupon_item_0".equals(tag)) {
            return new CouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONLOGINFRAGMENT: {
          if ("layout/coupon_login_fragment_0".equals(tag)) {
            return new CouponLoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONUSEFRAGMENT: {
          if ("layout/coupon_use_fragment_0".equals(tag)) {
            return new CouponUseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_use_fragment is invalid. Received: " + tag);
        }
        // coupons_fragment (number 15) is a different layout from coupon_item (number 12),
        // although the names differ by a single letter. Its tag "layout/coupons_fragment_0" leads
        // to CouponRecyclerBinding.
        case  LAYOUT_COUPONSFRAGMENT: {
          if ("layout/coupons_fragment_0".equals(tag)) {
            return new CouponRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupons_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPON: {
          if ("layout/dialog_coupon_0".equals(tag)) {
            return new DialogCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOINTCARDRELEASE: {
          if ("layout/dialog_point_card_release_0".equals(tag)) {
            return new DialogPointCardReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_point_card_release is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHPROMOTE: {
          if ("layout/dialog_push_promote_0".equals(tag)) {
            return new DialogPushPromoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_promote is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVPOINT: {
          if ("layout/dialog_v_point_0".equals(tag)) {
            return new DialogVPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_v_point is invalid. Received: " + tag);
        }
        // Some branches construct a class without the Impl suffix directly, as here with
        // FeedItemBinding. The constructor signature (component, view) is the same either way.
        case  LAYOUT_FEEDITEM: {
          if ("layout/feed_item_0".equals(tag)) {
            return new FeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGADDIALOG: {
          if ("layout/floating_ad_dialog_0".equals(tag)) {
            return new FloatingAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_ad_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GENDERSELECTITEM: {
          if ("layout/gender_select_item_0".equals(tag)) {
            return new GenderSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gender_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEPAGEACTIVTY: {
          if ("layout/guide_page_activty_0".equals(tag)) {
            return new GuidePageActivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_page_activty is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPACTIVITY: {
          if ("layout/help_activity_0".equals(tag)) {
            return new HelpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
        }
        // home_fragment (number 25) is bound with ListBinding, whose name says nothing about the
        // home screen. Cast the result to ListBinding when inflating this layout.
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUDETAILSIZEITEM: {
          if ("layout/layout_menu_detail_size_item_0".equals(tag)) {
            return new ItemSizeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_detail_size_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGSETTINGSACTIVITY: {
          if ("layout/log_settings_activity_0".equals(tag)) {
            return new ActivityLogSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for log_settings_activity is invalid. Received: " + tag);
        }
        // main_activity (number 28) yields MainDrawerBindingImpl, while main_content (number 29)
        // just below yields MainContentBindingImpl. They are separate layouts with separate tags.
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCONTENT: {
          if ("layout/main_content_0".equals(tag)) {
            return new MainContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGS: {
          if ("layout/main_settings_0".equals(tag)) {
            return new MainSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUCATEGORYITEM: {
          if ("layout/menu_category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_category_item is invalid. Received: " + tag);
        }
        // menu_detail_fragment (number 32) maps to ViewPagerLayoutBinding, and menu_detail_pager
        // (number 33) in the next case maps to MenuDetailContentBinding. Keep each pairing exactly
        // as written when editing either case.
        case  LAYOUT_MENUDETAILFRAGMENT: {
          if ("layout/menu_detail_fragment_0".equals(tag)) {
            return new ViewPagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUDETAILPAGER: {
          if ("layout/menu_detail_pager_0".equals(tag)) {
            return new MenuDetailContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_detail_pager is invalid. Received: " + tag);
        }
        // menu_fragment (number 34) is bound with FrameLayoutBinding, and the tag must be
        // "layout/menu_fragment_0".
        case  LAYOUT_MENUFRAGMENT: {
          if ("layout/menu_fragment_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEM: {
          if ("layout/menu_item_0".equals(tag)) {
            return new MenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUPRICEITEM: {
          if ("layout/menu_price_item_0".equals(tag)) {
            return new MenuPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_price_item is invalid. Received: " + tag);
        }
        // news_activity (number 37) is served by FeedDetailBindingImpl. feed_item (number 20) uses
        // the separate class FeedItemBinding.
        case  LAYOUT_NEWSACTIVITY: {
          if ("layout/news_activity_0".equals(tag)) {
            return new FeedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICELISTITEM: {
          if ("layout/notice_list_item_0".equals(tag)) {
            return new NoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERMENUS: {
          if ("layout/pager_menus_0".equals(tag)) {
            return new MenuListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_menus is invalid. Received: " + tag);
        }
        // payment_info_activity (number 40) uses ToolbarWebLayoutBinding, while
        // point_card_activity (number 41) in the next case uses ToolbarLayoutBinding. The two
        // toolbar bindings are distinct classes.
        case  LAYOUT_PAYMENTINFOACTIVITY: {
          if ("layout/payment_info_activity_0".equals(tag)) {
            return new ToolbarWebLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTCARDACTIVITY: {
          if ("layout/point_card_activity_0".equals(tag)) {
            return new ToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for point_card_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTCARDDETAILFRAGMENT: {
          if ("layout/point_card_detail_fragment_0".equals(tag)) {
            return new PointCardDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_card_detail_fragment is invalid. Received: " + tag);
        }
        // point_card_login_fragment (number 43) is bound with FragmentFormBinding, and
        // vip_card_login_fragment (number 53) has its own class further down.
        case  LAYOUT_POINTCARDLOGINFRAGMENT: {
          if ("layout/point_card_login_fragment_0".equals(tag)) {
            return new FragmentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for point_card_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTHISTORYACTIVITY: {
          if ("layout/point_history_activity_0".equals(tag)) {
            return new PointHistoryScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for point_history_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYPOLICYACTIVITY: {
          if ("layout/privacy_policy_activity_0".equals(tag)) {
            return new PrivacyPolicyActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHAGREEFRAGMENT: {
          if ("layout/push_agree_fragment_0".equals(tag)) {
            return new PushAgreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for push_agree_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RAKUTENPOINTHELPACTIVITY: {
          if ("layout/rakuten_point_help_activity_0".equals(tag)) {
            return new PrivacyPolicyActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rakuten_point_help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREDETAILACTIVITY: {
          if ("layout/store_detail_activity_0".equals(tag)) {
            return new StoreDetailContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store_detail_activity is invalid. Received: " + tag);
        }
        // stores_condition_activity (number 50) yields StoreConditionContentBinding, and
        // store_detail_activity (number 49) just above yields StoreDetailContentBinding.
        case  LAYOUT_STORESCONDITIONACTIVITY: {
          if ("layout/stores_condition_activity_0".equals(tag)) {
            return new StoreConditionContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stores_condition_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STORESSEARCHFRAGMENT: {
          if ("layout/stores_search_fragment_0".equals(tag)) {
            return new StoresSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stores_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSOFSERVICEACTIVITY: {
          if ("layout/terms_of_service_activity_0".equals(tag)) {
            return new TermsOfServiceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_of_service_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPCARDLOGINFRAGMENT: {
          if ("layout/vip_card_login_fragment_0".equals(tag)) {
            return new VipCardLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_card_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBACTIVITY: {
          if ("layout/web_activity_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
        }
        // Last local number, 55. web_fragment gets WebFragmentBindingImpl, while web_activity
        // (number 54) above gets WebViewBindingImpl.
        case  LAYOUT_WEBFRAGMENT: {
          if ("layout/web_fragment_0".equals(tag)) {
            return new WebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not registered, because every known number returns or throws
    // inside the switch.
    return null;
  }

  /**
   * Overload for layouts whose content is a set of root views. The tag is taken from the first
   * view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always a valid
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id lookup as the single-view overload, with the same 0 default for
    // unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] must carry a tag. The remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so in this overload every call that does not throw ends in the
      // null returned below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. The result can be
   * passed back to getDataBinder as layoutId. For example, "layout/web_fragment_0" gives
   * R.layout.web_fragment, which the first lookup maps to 55, which builds a
   * WebFragmentBindingImpl. Null or unknown tags return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check returns before InnerLayoutIdLookup is touched, so a null tag never triggers
    // building the string map.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises InnerLayoutIdLookup, which fills the whole map once
    // under the JVM's class-initialisation lock. Later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing null would throw
    // NullPointerException, so the null case is turned into 0 before the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns the mappers to consult in addition to this one, which is a single fresh instance of
   * the base-adapters mapper from androidx data binding. A new list and a new instance are made on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the tag-to-id map. Because it is a nested class, its static block runs only when
   * sKeys is first read, so the map is built on first use of getLayoutId, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are R.layout
     * ids. The two must stay in step, or getLayoutId could return an id whose case then rejects
     * the same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each entry is the inverse of one INTERNAL_LAYOUT_ID_LOOKUP put: the tag string here is the
      // one the matching case expects, and the value is the resource id that the lookup array
      // turns back into the local number.
      sKeys.put("layout/activity_point_card_release_0", jp.co.sydato.crm.adk.R.layout.activity_point_card_release);
      sKeys.put("layout/activity_v_point_agree_0", jp.co.sydato.crm.adk.R.layout.activity_v_point_agree);
      sKeys.put("layout/activity_v_point_login_0", jp.co.sydato.crm.adk.R.layout.activity_v_point_login);
      sKeys.put("layout/activity_v_point_un_login_0", jp.co.sydato.crm.adk.R.layout.activity_v_point_un_login);
      sKeys.put("layout/agreement_fragment_0", jp.co.sydato.crm.adk.R.layout.agreement_fragment);
      sKeys.put("layout/banner_header_item_0", jp.co.sydato.crm.adk.R.layout.banner_header_item);
      sKeys.put("layout/category_menus_fragment_0", jp.co.sydato.crm.adk.R.layout.category_menus_fragment);
      sKeys.put("layout/condition_select_item_0", jp.co.sydato.crm.adk.R.layout.condition_select_item);
      sKeys.put("layout/condition_text_item_0", jp.co.sydato.crm.adk.R.layout.condition_text_item);
      sKeys.put("layout/coupon_activity_0", jp.co.sydato.crm.adk.R.layout.coupon_activity);
      sKeys.put("layout/coupon_detail_fragment_0", jp.co.sydato.crm.adk.R.layout.coupon_detail_fragment);
      sKeys.put("layout/coupon_item_0", jp.co.sydato.crm.adk.R.layout.coupon_item);
      sKeys.put("layout/coupon_login_fragment_0", jp.co.sydato.crm.adk.R.layout.coupon_login_fragment);
      sKeys.put("layout/coupon_use_fragment_0", jp.co.sydato.crm.adk.R.layout.coupon_use_fragment);
      sKeys.put("layout/coupons_fragment_0", jp.co.sydato.crm.adk.R.layout.coupons_fragment);
      sKeys.put("layout/dialog_coupon_0", jp.co.sydato.crm.adk.R.layout.dialog_coupon);
      sKeys.put("layout/dialog_point_card_release_0", jp.co.sydato.crm.adk.R.layout.dialog_point_card_release);
      sKeys.put("layout/dialog_push_promote_0", jp.co.sydato.crm.adk.R.layout.dialog_push_promote);
      sKeys.put("layout/dialog_v_point_0", jp.co.sydato.crm.adk.R.layout.dialog_v_point);
      sKeys.put("layout/feed_item_0", jp.co.sydato.crm.adk.R.layout.feed_item);
      sKeys.put("layout/floating_ad_dialog_0", jp.co.sydato.crm.adk.R.layout.floating_ad_dialog);
      sKeys.put("layout/gender_select_item_0", jp.co.sydato.crm.adk.R.layout.gender_select_item);
      sKeys.put("layout/guide_page_activty_0", jp.co.sydato.crm.adk.R.layout.guide_page_activty);
      sKeys.put("layout/help_activity_0", jp.co.sydato.crm.adk.R.layout.help_activity);
      sKeys.put("layout/home_fragment_0", jp.co.sydato.crm.adk.R.layout.home_fragment);
      sKeys.put("layout/layout_menu_detail_size_item_0", jp.co.sydato.crm.adk.R.layout.layout_menu_detail_size_item);
      sKeys.put("layout/log_settings_activity_0", jp.co.sydato.crm.adk.R.layout.log_settings_activity);
      sKeys.put("layout/main_activity_0", jp.co.sydato.crm.adk.R.layout.main_activity);
      sKeys.put("layout/main_content_0", jp.co.sydato.crm.adk.R.layout.main_content);
      sKeys.put("layout/main_settings_0", jp.co.sydato.crm.adk.R.layout.main_settings);
      sKeys.put("layout/menu_category_item_0", jp.co.sydato.crm.adk.R.layout.menu_category_item);
      sKeys.put("layout/menu_detail_fragment_0", jp.co.sydato.crm.adk.R.layout.menu_detail_fragment);
      sKeys.put("layout/menu_detail_pager_0", jp.co.sydato.crm.adk.R.layout.menu_detail_pager);
      sKeys.put("layout/menu_fragment_0", jp.co.sydato.crm.adk.R.layout.menu_fragment);
      sKeys.put("layout/menu_item_0", jp.co.sydato.crm.adk.R.layout.menu_item);
      sKeys.put("layout/menu_price_item_0", jp.co.sydato.crm.adk.R.layout.menu_price_item);
      sKeys.put("layout/news_activity_0", jp.co.sydato.crm.adk.R.layout.news_activity);
      sKeys.put("layout/notice_list_item_0", jp.co.sydato.crm.adk.R.layout.notice_list_item);
      sKeys.put("layout/pager_menus_0", jp.co.sydato.crm.adk.R.layout.pager_menus);
      sKeys.put("layout/payment_info_activity_0", jp.co.sydato.crm.adk.R.layout.payment_info_activity);
      sKeys.put("layout/point_card_activity_0", jp.co.sydato.crm.adk.R.layout.point_card_activity);
      sKeys.put("layout/point_card_detail_fragment_0", jp.co.sydato.crm.adk.R.layout.point_card_detail_fragment);
      sKeys.put("layout/point_card_login_fragment_0", jp.co.sydato.crm.adk.R.layout.point_card_login_fragment);
      sKeys.put("layout/point_history_activity_0", jp.co.sydato.crm.adk.R.layout.point_history_activity);
      sKeys.put("layout/privacy_policy_activity_0", jp.co.sydato.crm.adk.R.layout.privacy_policy_activity);
      sKeys.put("layout/profile_fragment_0", jp.co.sydato.crm.adk.R.layout.profile_fragment);
      sKeys.put("layout/push_agree_fragment_0", jp.co.sydato.crm.adk.R.layout.push_agree_fragment);
      sKeys.put("layout/rakuten_point_help_activity_0", jp.co.sydato.crm.adk.R.layout.rakuten_point_help_activity);
      sKeys.put("layout/store_detail_activity_0", jp.co.sydato.crm.adk.R.layout.store_detail_activity);
      sKeys.put("layout/stores_condition_activity_0", jp.co.sydato.crm.adk.R.layout.stores_condition_activity);
      sKeys.put("layout/stores_search_fragment_0", jp.co.sydato.crm.adk.R.layout.stores_search_fragment);
      sKeys.put("layout/terms_of_service_activity_0", jp.co.sydato.crm.adk.R.layout.terms_of_service_activity);
      sKeys.put("layout/vip_card_login_fragment_0", jp.co.sydato.crm.adk.R.layout.vip_card_login_fragment);
      sKeys.put("layout/web_activity_0", jp.co.sydato.crm.adk.R.layout.web_activity);
      sKeys.put("layout/web_fragment_0", jp.co.sydato.crm.adk.R.layout.web_fragment);
    }
  }
}
