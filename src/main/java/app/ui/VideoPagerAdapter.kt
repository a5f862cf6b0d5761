/*
 * Feeds a ViewPager2 with one BSVideoFragment per VideoDetail. The detail and position go in as
 * arguments, and the listeners and this adapter are set as fields. resumeCurrentVideo reads
 * currentFragment and does nothing while it is null.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import host.PageHost
import app.viewmodels.FollowViewModel
import com.zalvilix.purplle.fragment.BSVideoFragment
import com.zalvilix.purplle.model.videoCom.VideoDetail
import com.zalvilix.purpllebase.util.ItemClickListener

class VideoPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val videos: ArrayList<VideoDetail>,
    val videoDataSource: FollowViewModel?,
    val itemClickListener: ItemClickListener?,
    val videoCompleteListener: PageHost?,
) : FragmentStateAdapter(fm, lifecycle) {

    @JvmField
    var currentFragment: BSVideoFragment? = null

    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        // Arguments go in a Bundle under the keys videoDetail and mPosition, so they are kept when
        // the fragment's state is restored.
        args.putParcelable("videoDetail", videos[position])
        args.putInt("mPosition", position)
        // Both listeners are required by the fragment.
        val clickListener = itemClickListener!!
        val completeListener = videoCompleteListener!!
        // sRepository is a static field on BSVideoFragment, so every fragment shares the view
        // model last assigned here.
        BSVideoFragment.sRepository = videoDataSource
        val newFragment = BSVideoFragment()
        newFragment.apply {
            arguments = args
            listener = clickListener
            pageHost = completeListener
            videoAdapter = this@VideoPagerAdapter
        }
        return newFragment
    }

    override fun getItemCount(): Int = videos.size

    fun resumeCurrentVideo() {
        currentFragment?.resumePlayback()
    }
}
