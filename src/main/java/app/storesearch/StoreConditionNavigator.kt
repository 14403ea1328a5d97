/*
 * Builds an explicit intent for the store condition setting activity in a fixed application
 * package, carrying the full list of search conditions and the currently selected ones as extras.
 */
package app.storesearch

import android.content.Intent
import java.util.ArrayList
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity

fun createStoreConditionIntent(searchConditions: ArrayList<SearchCondition>,
                               selectedConditions: ArrayList<SearchCondition>): Intent {
    return Intent()
            .setClassName("com.yoshinoya.android.yoshinoya_official", StoreConditionSettingActivity::class.java.name)
            .putExtra("jp.co.sydato.crm.adk.extras.SearchCondition", searchConditions)
            .putExtra("jp.co.sydato.crm.adk.extras.SelectedCondition", selectedConditions)
}
