/*
 * Shows one feed item passed in the launching intent. Its image is loaded into the icon view, with
 * the placeholder used both while loading and on failure, and its HTML body is rendered in a web
 * view. When the extra is absent nothing is bound, so the layout's defaults remain.
 */
package jp.co.sydato.crm.adk.ui.main

import android.os.Bundle
import app.network.ui.UpNavigationActivity
import app.databinding.FeedDetailBinding
import com.bumptech.glide.Glide
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Feed
import app.binding.bindContentView

class NewsActivity : UpNavigationActivity() {

    private lateinit var binding: FeedDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindContentView(R.layout.news_activity)

        intent.getSerializableExtra("jp.co.sydato.crm.adk.extras.Feed")?.let {
            val feed = it as Feed
            binding.feed = feed

            Glide.with(binding.iconImage)
                .load(feed.imageUrl)
                .placeholder(R.drawable.banner_placeholder)
                .error(R.drawable.banner_placeholder)
                .into(binding.iconImage)

            // Reset the page margins unless the feed body sets its own spacing
            var body = feed.body
            // The test is a plain substring match, so a body containing "<p style='margin:4px'>"
            // skips the reset entirely.
            if (!body.contains("margin") && !body.contains("padding")) {
                body += "<style type=\"text/css\"> body { margin: 0; padding: 0; } </style>"
            }
            binding.contentWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("302")
    }
}
