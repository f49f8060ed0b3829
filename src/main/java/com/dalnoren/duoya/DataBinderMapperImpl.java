/*
 * Resolves a layout resource id plus the tag on an inflated root view into the matching generated
 * binding class, for thirty layouts. A SparseIntArray turns each R.layout id into a local number
 * from 1 to 30. getDataBinder switches on that number, checks the root tag against the expected
 * "layout/<name>_0" string and constructs the binding. getLayoutId runs the reverse path, from tag
 * to resource id, through a HashMap in a nested class. convertBrIdToString reads a one-entry BR
 * name table, and collectDependencies lists two further mappers for the runtime to consult.
 */
package com.dalnoren.duoya;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityAboutMeBindingImpl;
import com.dalnoren.duoya.databinding.ActivityAddPoiBindingImpl;
import com.dalnoren.duoya.databinding.ActivityAimDescriptionsBindingImpl;
import com.dalnoren.duoya.databinding.ActivityBaiduStreetviewBindingImpl;
import com.dalnoren.duoya.databinding.ActivityCTabBindingImpl;
import com.dalnoren.duoya.databinding.ActivityFeedBackBindingImpl;
import com.dalnoren.duoya.databinding.ActivityHaibaBindingImpl;
import com.dalnoren.duoya.databinding.ActivityInternalListBindingImpl;
import com.dalnoren.duoya.databinding.ActivityLaunchBindingImpl;
import com.dalnoren.duoya.databinding.ActivityMagneticBindingImpl;
import com.dalnoren.duoya.databinding.ActivityMainBindingImpl;
import com.dalnoren.duoya.databinding.ActivityMainSearchBindingImpl;
import com.dalnoren.duoya.databinding.ActivityPrivacyBindingImpl;
import com.dalnoren.duoya.databinding.ActivityRadarBindingImpl;
import com.dalnoren.duoya.databinding.ActivitySeaAddLkBindingImpl;
import com.dalnoren.duoya.databinding.ActivitySearchBindingImpl;
import com.dalnoren.duoya.databinding.ActivityShareAppBindingImpl;
import com.dalnoren.duoya.databinding.ActivitySouthgBindingImpl;
import com.dalnoren.duoya.databinding.ActivitySurveyingMappingBindingImpl;
import com.dalnoren.duoya.databinding.ActivityTabCityDataBindingImpl;
import com.dalnoren.duoya.databinding.ActivityWebBindingImpl;
import com.dalnoren.duoya.databinding.ActivityWorldBindingImpl;
import com.dalnoren.duoya.databinding.FragmentHomeTownBindingImpl;
import com.dalnoren.duoya.databinding.FragmentInternalListLeftBindingImpl;
import com.dalnoren.duoya.databinding.FragmentInternalListRightBindingImpl;
import com.dalnoren.duoya.databinding.FragmentItemListTransBindingImpl;
import com.dalnoren.duoya.databinding.FragmentListNewBindingImpl;
import com.dalnoren.duoya.databinding.FragmentMapBindingImpl;
import com.dalnoren.duoya.databinding.FragmentMineBindingImpl;
import com.dalnoren.duoya.databinding.ItemRecyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding DataBinderMapper, so the binding runtime calls these overrides. The
 * methods keep no per-instance state; they only read the static tables that the static
 * initializers fill.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 and run without gaps to 30. None may be 0, because
     * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats 0 as "not
     * one of this mapper's layouts".
     */
    private static final int LAYOUT_ACTIVITYABOUTME = 1;
    private static final int LAYOUT_ACTIVITYADDPOI = 2;
    private static final int LAYOUT_ACTIVITYAIMDESCRIPTIONS = 3;
    private static final int LAYOUT_ACTIVITYBAIDUSTREETVIEW = 4;
    private static final int LAYOUT_ACTIVITYCTAB = 5;
    private static final int LAYOUT_ACTIVITYFEEDBACK = 6;
    private static final int LAYOUT_ACTIVITYHAIBA = 7;
    private static final int LAYOUT_ACTIVITYINTERNALLIST = 8;
    private static final int LAYOUT_ACTIVITYLAUNCH = 9;
    private static final int LAYOUT_ACTIVITYMAGNETIC = 10;
    private static final int LAYOUT_ACTIVITYMAIN = 11;
    private static final int LAYOUT_ACTIVITYMAINSEARCH = 12;
    private static final int LAYOUT_ACTIVITYPRIVACY = 13;
    private static final int LAYOUT_ACTIVITYRADAR = 14;
    private static final int LAYOUT_ACTIVITYSEAADDLK = 15;
    private static final int LAYOUT_ACTIVITYSEARCH = 16;
    private static final int LAYOUT_ACTIVITYSHAREAPP = 17;
    private static final int LAYOUT_ACTIVITYSOUTHG = 18;
    private static final int LAYOUT_ACTIVITYSURVEYINGMAPPING = 19;
    private static final int LAYOUT_ACTIVITYTABCITYDATA = 20;
    private static final int LAYOUT_ACTIVITYWEB = 21;
    private static final int LAYOUT_ACTIVITYWORLD = 22;
    private static final int LAYOUT_FRAGMENTHOMETOWN = 23;
    private static final int LAYOUT_FRAGMENTINTERNALLISTLEFT = 24;
    private static final int LAYOUT_FRAGMENTINTERNALLISTRIGHT = 25;
    private static final int LAYOUT_FRAGMENTITEMLISTTRANS = 26;
    private static final int LAYOUT_FRAGMENTLISTNEW = 27;
    private static final int LAYOUT_FRAGMENTMAP = 28;
    private static final int LAYOUT_FRAGMENTMINE = 29;
    private static final int LAYOUT_ITEMRECY = 30;
    /**
     * Keyed by the generated R.layout resource id and valued by the local number above. The
     * initial capacity of 30 matches the thirty puts in the static block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);
    static {
        // Four places name each layout and must stay in step: a local constant, an entry here, a
        // case in the first getDataBinder switch, and a tag entry in InnerLayoutIdLookup. A layout
        // missing from this table or from the switch makes getDataBinder return null for it. One
        // missing from InnerLayoutIdLookup makes getLayoutId return 0 for its tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_poi, LAYOUT_ACTIVITYADDPOI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aim_descriptions, LAYOUT_ACTIVITYAIMDESCRIPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baidu_streetview, LAYOUT_ACTIVITYBAIDUSTREETVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_c_tab, LAYOUT_ACTIVITYCTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_haiba, LAYOUT_ACTIVITYHAIBA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internal_list, LAYOUT_ACTIVITYINTERNALLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magnetic, LAYOUT_ACTIVITYMAGNETIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_search, LAYOUT_ACTIVITYMAINSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radar, LAYOUT_ACTIVITYRADAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sea_add_lk, LAYOUT_ACTIVITYSEAADDLK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_southg, LAYOUT_ACTIVITYSOUTHG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_surveying_mapping, LAYOUT_ACTIVITYSURVEYINGMAPPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_city_data, LAYOUT_ACTIVITYTABCITYDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_world, LAYOUT_ACTIVITYWORLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_town, LAYOUT_FRAGMENTHOMETOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_internal_list_left, LAYOUT_FRAGMENTINTERNALLISTLEFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_internal_list_right, LAYOUT_FRAGMENTINTERNALLISTRIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_list_trans, LAYOUT_FRAGMENTITEMLISTTRANS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_new, LAYOUT_FRAGMENTLISTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recy, LAYOUT_ITEMRECY);
    }
    /**
     * Builds the binding for a single-root layout, passing three gates in order. The resource id
     * must be in INTERNAL_LAYOUT_ID_LOOKUP, the root view must carry a tag, and that tag must
     * equal the case's exact string. Only then is the BindingImpl constructed with the given
     * component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown ids come back as 0, which skips straight to the final return null. For example,
        // R.layout.activity_main yields 11, which is LAYOUT_ACTIVITYMAIN.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known, so views from layouts this mapper does
            // not own are never checked for a tag.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag is treated as an error rather than a miss.
                // The method throws here instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no default, but every value from 1 to 30 has a case, so any positive
            // number from the lookup is handled. Each case either returns or throws, so no case
            // falls through into the next.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUTME: {
                    // The literal is the receiver of equals, so a tag that is not a String
                    // compares false and reaches the throw below. So does a String naming another
                    // layout or another suffix, such as "layout/activity_main_0" found on a view
                    // bound as activity_about_me.
                    if ("layout/activity_about_me_0".equals(tag)) {
                        return new ActivityAboutMeBindingImpl(component, view);
                    }
                    // The message carries the received tag, so the failure shows which tag the
                    // passed-in view actually had. For example, it reads "Received:
                    // layout/activity_main_0" when an activity_main root is bound as
                    // activity_about_me.
                    throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYADDPOI: {
                    if ("layout/activity_add_poi_0".equals(tag)) {
                        return new ActivityAddPoiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_poi is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAIMDESCRIPTIONS: {
                    if ("layout/activity_aim_descriptions_0".equals(tag)) {
                        return new ActivityAimDescriptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_aim_descriptions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBAIDUSTREETVIEW: {
                    if ("layout/activity_baidu_streetview_0".equals(tag)) {
                        return new ActivityBaiduStreetviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_baidu_streetview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCTAB: {
                    if ("layout/activity_c_tab_0".equals(tag)) {
                        return new ActivityCTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_c_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feed_back_0".equals(tag)) {
                        return new ActivityFeedBackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHAIBA: {
                    if ("layout/activity_haiba_0".equals(tag)) {
                        return new ActivityHaibaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_haiba is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINTERNALLIST: {
                    if ("layout/activity_internal_list_0".equals(tag)) {
                        return new ActivityInternalListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_internal_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLAUNCH: {
                    if ("layout/activity_launch_0".equals(tag)) {
                        return new ActivityLaunchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAGNETIC: {
                    if ("layout/activity_magnetic_0".equals(tag)) {
                        return new ActivityMagneticBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_magnetic is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINSEARCH: {
                    if ("layout/activity_main_search_0".equals(tag)) {
                        return new ActivityMainSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPRIVACY: {
                    if ("layout/activity_privacy_0".equals(tag)) {
                        return new ActivityPrivacyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRADAR: {
                    if ("layout/activity_radar_0".equals(tag)) {
                        return new ActivityRadarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_radar is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEAADDLK: {
                    if ("layout/activity_sea_add_lk_0".equals(tag)) {
                        return new ActivitySeaAddLkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sea_add_lk is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHAREAPP: {
                    if ("layout/activity_share_app_0".equals(tag)) {
                        return new ActivityShareAppBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSOUTHG: {
                    if ("layout/activity_southg_0".equals(tag)) {
                        return new ActivitySouthgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_southg is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSURVEYINGMAPPING: {
                    if ("layout/activity_surveying_mapping_0".equals(tag)) {
                        return new ActivitySurveyingMappingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_surveying_mapping is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTABCITYDATA: {
                    if ("layout/activity_tab_city_data_0".equals(tag)) {
                        return new ActivityTabCityDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tab_city_data is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWEB: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWORLD: {
                    if ("layout/activity_world_0".equals(tag)) {
                        return new ActivityWorldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_world is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMETOWN: {
                    if ("layout/fragment_home_town_0".equals(tag)) {
                        return new FragmentHomeTownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_town is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINTERNALLISTLEFT: {
                    if ("layout/fragment_internal_list_left_0".equals(tag)) {
                        return new FragmentInternalListLeftBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_internal_list_left is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINTERNALLISTRIGHT: {
                    if ("layout/fragment_internal_list_right_0".equals(tag)) {
                        return new FragmentInternalListRightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_internal_list_right is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTITEMLISTTRANS: {
                    if ("layout/fragment_item_list_trans_0".equals(tag)) {
                        return new FragmentItemListTransBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_item_list_trans is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLISTNEW: {
                    if ("layout/fragment_list_new_0".equals(tag)) {
                        return new FragmentListNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_list_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAP: {
                    if ("layout/fragment_map_0".equals(tag)) {
                        return new FragmentMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                // This is the last of the thirty cases. A new layout's case follows the same
                // check-tag-then-construct shape, and its tag literal must match its key in
                // InnerLayoutIdLookup.
                case  LAYOUT_ITEMRECY: {
                    if ("layout/item_recy_0".equals(tag)) {
                        return new ItemRecyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recy is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id has no local number. A null result means this mapper
        // does not handle the layout.
        return null;
    }

    /**
     * Multi-root variant of getDataBinder. It returns null for a null or empty array. For a known
     * layout it only checks that the first view has a tag and throws if not. Every call that does
     * not throw returns null, because no layout here has a case on this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to the R.layout id. A null tag and a tag not in the
     * table both give 0. For example, "layout/fragment_map_0" gives R.layout.fragment_map, while
     * "layout/fragment_map_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys is what initializes that nested class and
        // fills its map. This follows the Java rule that a class's static initializer runs on
        // first use of its static field.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing the Integer, because auto-unboxing a null
        // throws NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a BR field id into its name using InnerBrLookup. Only id 0 maps to "_all"; any other
     * id returns null, because SparseArray.get yields null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the other mappers the runtime also consults: the androidx base adapters mapper and the
     * mapper from com.chad.library. A fresh list holding fresh mapper objects is built on each
     * call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the single BR name this mapper knows, with id 0 standing for "_all". Its capacity of 1
     * matches its one entry.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Maps a root-view tag string to its R.layout id, the inverse of the check in the first
     * getDataBinder. Its keys must be spelled exactly like the literals in that switch, since the
     * two methods agree only through these strings.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

        static {
            // Each tag is "layout/" plus the layout file name plus "_0". For example,
            // "layout/activity_about_me_0" maps to R.layout.activity_about_me.
            sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
            sKeys.put("layout/activity_add_poi_0", R.layout.activity_add_poi);
            sKeys.put("layout/activity_aim_descriptions_0", R.layout.activity_aim_descriptions);
            sKeys.put("layout/activity_baidu_streetview_0", R.layout.activity_baidu_streetview);
            sKeys.put("layout/activity_c_tab_0", R.layout.activity_c_tab);
            sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
            sKeys.put("layout/activity_haiba_0", R.layout.activity_haiba);
            sKeys.put("layout/activity_internal_list_0", R.layout.activity_internal_list);
            sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
            sKeys.put("layout/activity_magnetic_0", R.layout.activity_magnetic);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_main_search_0", R.layout.activity_main_search);
            sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
            sKeys.put("layout/activity_radar_0", R.layout.activity_radar);
            sKeys.put("layout/activity_sea_add_lk_0", R.layout.activity_sea_add_lk);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_share_app_0", R.layout.activity_share_app);
            sKeys.put("layout/activity_southg_0", R.layout.activity_southg);
            sKeys.put("layout/activity_surveying_mapping_0", R.layout.activity_surveying_mapping);
            sKeys.put("layout/activity_tab_city_data_0", R.layout.activity_tab_city_data);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/activity_world_0", R.layout.activity_world);
            sKeys.put("layout/fragment_home_town_0", R.layout.fragment_home_town);
            sKeys.put("layout/fragment_internal_list_left_0", R.layout.fragment_internal_list_left);
            sKeys.put("layout/fragment_internal_list_right_0", R.layout.fragment_internal_list_right);
            sKeys.put("layout/fragment_item_list_trans_0", R.layout.fragment_item_list_trans);
            sKeys.put("layout/fragment_list_new_0", R.layout.fragment_list_new);
            sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/item_recy_0", R.layout.item_recy);
        }
    }
}
