package app.topics

import a1.b_2
import android.adservices.topics.TopicsManager
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.g
import androidx.privacysandbox.ads.adservices.topics.l_2
import androidx.privacysandbox.ads.adservices.topics.t_2
import b1.c_2
import pc.e_2
import pc.h0_2
import uc.s_2
import z8.d_2

// Fetches ad topics and hands the result back as a future.
abstract class TopicsProvider {

    /**
     * Implementations hand back a d_2 instead of suspending, so callers do not need a coroutine to
     * request topics.
     */
    abstract fun fetchTopics(request: GetTopicsRequest): d_2<GetTopicsResponse>

    // Runs the suspending topics call in a coroutine and adapts it to a future.
    private class ManagerImpl(topics: t_2) : TopicsProvider() {
        // The t_2 passed to the constructor is kept under the library TopicsManager type, and each
        // fetchTopics call uses it.
        private val topics: androidx.privacysandbox.ads.adservices.topics.TopicsManager = topics

        override fun fetchTopics(
            request: GetTopicsRequest
        ): d_2<GetTopicsResponse> = c_2.a(e_2.a(h0_2.a(s_2.a)) { topics.getTopics(request) })
    }

    companion object {
        // Null when no topics implementation fits the installed version.
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            // Checked from the highest value down: 5 or more wraps the system service in l_2,
            // exactly 4 wraps it in g, and anything lower gives null.
            val topicsManager: t_2? = when {
                b_2.a() >= 5 -> {
                    l_2(context.getSystemService(TopicsManager::class.java))
                }
                b_2.a() == 4 -> {
                    g(context.getSystemService(TopicsManager::class.java))
                }
                else -> null
            }
            // A null topicsManager makes create return null, so callers must handle there being no
            // provider.
            return topicsManager?.let {
                TopicsProvider.ManagerImpl(it)
            }
        }
    }
}
