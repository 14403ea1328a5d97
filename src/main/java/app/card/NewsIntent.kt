/*
 * Builds an explicit Intent that targets the news activity by class name inside a fixed
 * application package, passing the feed as an extra under a qualified key.
 */
package app.card

import android.content.Intent
import jp.co.sydato.crm.adk.data.service.Feed
import jp.co.sydato.crm.adk.ui.main.NewsActivity

fun createNewsIntent(feed: Feed): Intent {
    return Intent()
        .setClassName("com.yoshinoya.android.yoshinoya_official", NewsActivity::class.java.name)
        .putExtra("jp.co.sydato.crm.adk.extras.Feed", feed)
}
