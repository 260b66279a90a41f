/*
 * Shows a list of tutorial videos picked by the int "type" extra; tapping an item stores its
 * position and starts the ad flow, and onAdFinished then plays the video at that position with
 * SimplePlayer.
 */
package bear.notes.qten.activty

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bear.notes.qten.R
import bear.notes.qten.ViewIds
import bear.notes.qten.base2.AdActivity
import bear.notes.qten.adapter.VideoAdapter
import bear.notes.qten.entity.VideoModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class SpActivity : AdActivity() {

    var videos: ArrayList<VideoModel> = arrayListOf()
        private set
    /**
     * Stays -1 until an item is tapped; onAdFinished indexes videos with it, so a tap must come
     * first.
     */
    var selectedIndex = -1

    override fun onAdFinished(){
        // Posting to the RecyclerView runs the player start on the UI thread after the current
        // message.
        findViewById<RecyclerView>(ViewIds.recyclerView).post {
            SimplePlayer.start(currentActivity, videos[selectedIndex].name, videos[selectedIndex].rawId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sp
    }


    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(currentActivity)
        // The adapter starts on the empty list; videos is replaced below, so only setList fills
        // it.
        val videoAdapter = VideoAdapter(videos)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = videoAdapter
        videoAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            selectedIndex = position
            showAdThenFinish()
        })
        loadAdsIfDue(findViewById(ViewIds.adTopContainer), findViewById(ViewIds.adBottomContainer))

        // Defaults to 3; a value other than 3, 4 or 5 leaves the list empty and the title unset.
        var type = intent.getIntExtra("type", 3)
        if (type == 3 ){
            videos = VideoModel.getjbh()
            topBar.setTitle("简笔画教程")
        }else  if (type == 4 ){
            videos = VideoModel.getsm()
            topBar.setTitle("素描画教程")
        }else  if (type == 5 ){
            videos = VideoModel.getsx()
            topBar.setTitle("速写教程")
        }

        videoAdapter.setList(videos)

        loadAdsIfDue(findViewById(ViewIds.adTopContainer), findViewById(ViewIds.adBottomContainer))
    }

}
