/*
 * Splash screen that shows an advert, if one is cached, and then opens MainActivity. A Handler
 * message drives a countdown by reposting a Runnable that lowers currentProgress each second;
 * message 0 triggers jump. Each launch also requests the advert list and stores it as JSON in the
 * "app" preferences under "json". initData reads that cache in the same pass, so what is shown
 * comes from whatever has been stored by then. Image adverts run a countdown and can be tapped to
 * open a target, video adverts leave when playback ends, and with no usable cache the screen
 * leaves after about one second.
 */
package com.zennedor.lawclient.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.conf.GlideApp
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.server.ServerDetailActivity
import com.zennedor.lawclient.bean.AdvertBean
import com.zennedor.lawclient.databinding.ActivityWelcomeBinding
import com.zennedor.lawclient.http.HttpManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import kotlin.random.Random

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>(ActivityWelcomeBinding::inflate) {
    /**
     * Starts at 1, so the first run drops it to 0, which is at most 1, and the screen leaves at
     * once.
     */
    private var currentProgress: Int = 1
    private lateinit var sp: SharedPreferences
    private lateinit var edit: SharedPreferences.Editor
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            jump()
        }
        false
    }
    /**
     * Worked trace for an image advert with 4: the first run gives 3 and "跳过3s", then after 1 s
     * gives 2, then after another 1 s gives 1 and sends message 0, leaving about 2 s after the
     * advert appears.
     */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            currentProgress--
            if (currentProgress <= 1) {
                handler.removeCallbacks(this)
                handler.sendEmptyMessage(0)
                return
            }
            handler.postDelayed(this, 1000)
            binding?.tvTimer?.let { it.text = String.format("跳过%ss", currentProgress) }
        }
    }

    override fun layoutID(): Int = R.layout.activity_welcome
    override fun initView() {
        MyBarUtils.setTitle(this, false)
        sp = getSharedPreferences("app", MODE_PRIVATE)
        edit = sp.edit()
    }

    override fun initData() {
        getAdvertisement()
        binding?.tvTimer?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                jump()
            }
        })
        // The empty default marks "no cache" and takes the one-second fallback.
        val cacheJson = sp.getString("json", "")
        if (!TextUtils.isEmpty(cacheJson)) {
            GsonUtils.GsonToList(cacheJson, AdvertBean::class.java).let {
                if (it != null && it.size > 0) {
                    if (it.size == 1) {
                        setAdvertise(it[0])
                    } else {
                        // Several cached adverts pick an index that differs from the one shown
                        // last time.
                        setAdvertise(it[getRandom(it.size)])
                    }
                }else{
                    // A cache that parses to null or an empty list falls back like having no
                    // cache.
                    handler.postDelayed(runnable, 1000)
                }
            }
        }else{
            handler.postDelayed(runnable, 1000)
        }
    }

    /**
     * Removing the runnable stops a pending countdown from calling jump again after the screen has
     * already left.
     */
    private fun jump() {
        startActivity(MainActivity::class.java)
        handler.removeCallbacks(runnable)
        finish()
    }

    private fun getAdvertisement() {
        HttpRequest.send(HttpManager.request().getAdvertisement(), object :
            BaseObservableSubscriber<ResultBean<MutableList<AdvertBean>>>() {
            override fun onSuccess(t: ResultBean<MutableList<AdvertBean>>) {
                t.data?.let {
                    if (it.isNotEmpty()) {
                        // Only a non-empty list replaces the cache, so an empty reply or a failure
                        // keeps the previous adverts.
                        val json = GsonUtils.toJson(it)
                        edit.putString("json", json)
                        edit.commit()
                        edit.apply()
                    }
                }
            }

            override fun onFailed(msg: String?) {

            }
        })

    }

    private fun setAdvertise(advert: AdvertBean) {
        if (advert.coverType == "img") {
            currentProgress = 4
            binding?.tvTimer?.text = String.format("跳过%ss", currentProgress)
            binding?.tvTimer?.visibility = View.VISIBLE
            // Posted with no delay, so the first decrement happens right away and the label moves
            // from 4 to 3.
            handler.postDelayed(runnable, 0)
            GlideApp.with(this@WelcomeActivity).load(advert.cover).placeholder(R.drawable.welcome)
                .error(R.drawable.welcome).into(binding!!.imgBg)
            binding?.imgBg?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    // Leaves first, then opens the advert's target on top of MainActivity.
                    jump()
                    when (advert.type) {
                        "contract" -> {
                            val bundle = Bundle()
                            bundle.putString("id", advert.content)
                            bundle.putInt("index", -1)
                            ActivityManager.startActivity(ServerDetailActivity::class.java, bundle)
                        }
                        "link" -> {//外链
                            val bundle = Bundle()
                            bundle.putString("content", advert.content)
                            // No "type" extra is passed, so WebActivity treats it as 0 and loads
                            // this content directly.
                            startActivity(WebActivity::class.java, bundle)
                        }
                        "imgText" -> { //图文
                            val bundle = Bundle()
                            bundle.putString("content", advert.content)
                            startActivity(WebActivity::class.java, bundle)
                        }
                    }
                }
            })

        } else if (advert.coverType == "video") {
            // The timer label is shown without new text and the countdown is not started; tapping
            // it still calls jump.
            binding?.tvTimer?.visibility = View.VISIBLE
            val imageView = ImageView(this@WelcomeActivity)
            ImageLoader.loadVideoImg(this@WelcomeActivity, advert.cover, imageView)
            val gsyVideoOption = GSYVideoOptionBuilder()
            gsyVideoOption.setThumbImageView(imageView)
                .setUrl(advert.content)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1f)
                .setGSYStateUiListener { state ->
                    // leave once playback has completed or failed
                    if (state == 6 || state == 7) {
                        jump()
                    }
                }
            // A null binding passes null here and the player is neither configured nor started.
            gsyVideoOption.build(binding?.gsyPlayer)
            binding?.gsyPlayer?.startPlayLogic()

            binding?.gsyPlayer?.backButton?.visibility = View.INVISIBLE
            binding?.gsyPlayer?.visibility = View.VISIBLE
        }

    }


    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending runnable and message, so no jump fires after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Returns an index in [0, f) that differs from the index saved under "range". For example,
     * with f = 3 and a saved 1, only 0 or 2 can come back. A saved index of f or more never
     * matches, so the first draw is kept. The result is stored for the next launch.
     */
    private fun getRandom(f: Int): Int {
        var pRange = SharePreUser.getString("range")
        val range = if (!TextUtils.isEmpty(pRange)) pRange.toInt() else 0
        var value = Random.nextInt(f)
        while (value == range) {
            value = Random.nextInt(f)
        }
        SharePreUser.saveString("range", value.toString())
        return value
    }
}
