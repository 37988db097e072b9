/*
 * Builds this app's storage directories under the external files and cache directories, and pulls
 * file names and extensions out of URL or path strings. Every directory property is a getter, so
 * the path is rebuilt on each access. The subfolder getters extend PATH or CACHE_PATH and pass the
 * result through mkdirs, which creates the folder if it is missing.
 */
package com.zennedor.baselib.utils

import com.zennedor.baselib.BaseApp
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object FileUtils {
    // sd卡根目录
    const val SYSTEM_ROOT_PATH = "/storage/"

    // sd卡目录
    const val SYSTEM_PATH = "/storage/emulated/0"

    // 数据存储根目录
    val PATH: String
        get() {
            var file = File(BaseApp.instance?.getExternalFilesDir(null)?.absolutePath)
            return if (file.exists()) {
                file.path
            } else {
                // The path is returned whether or not mkdirs succeeds.
                file.mkdirs()
                file.path
            }
        }

    // 缓存目录
    val CACHE_PATH: String
        get() {
            var file = File(BaseApp.instance?.externalCacheDir?.absolutePath)
            return if (file.exists()) {
                file.path
            } else {
                file.mkdirs()
                file.path
            }
        }

    /**
     * 获取文件名字
     */
    fun getFileName(url: String?): String {
        return if (url == null) {
            ""
        } else {
            // Takes the text after the last slash: "a/b/c.mp3" gives "c.mp3". A string with no
            // slash is returned whole, since lastIndexOf gives -1.
            url.substring(url.lastIndexOf("/") + 1, url.length)
        }
    }

    /**
     * 获取网络上音频文件的名字
     */
    fun getUrlMusicName(url: String?): String {
        return if (url == null) {
            ""
        } else {
            // Any query string is dropped first; for "a/b.mp3?x=1" this gives "b.mp3".
            url.substringBefore("?").substringAfterLast("/")
        }
    }

    /**
     * 获得后缀名
     */
    fun getSuffixName(url: String?): String {
        return if (url == null) {
            ""
        } else {
            // "a/b.mp3?x=1" gives "mp3". A string with no dot comes back whole, query string
            // removed.
            url.substringBefore("?").substringAfterLast(".")
        }
    }

    /**
     * 获得不带后缀的文件名
     */
    fun getName(url: String?): String {
        return if (url == null) {
            ""
        } else {
            // "a/b.mp3" gives "b".
            url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))
        }
    }


    // 数据缓存目录
    val JsonCacheDir: String
        get() {
            // The trailing slash of ".dataCache/" stays in the returned string, because mkdirs
            // returns its argument unchanged.
            return mkdirs(PATH + File.separator + ".dataCache/")
        }

    // 图片缓存目录
    val ImgCacheDir: String
        get() {
            return mkdirs(PATH + File.separator + ".img/")
        }

    // 视频缓存目录
    val VideoCacheDir: String
        get() {
            return mkdirs(PATH + File.separator + ".video/")
        }

    // 附件缓存目录
    val EnclosureCacheDir: String
        get() {
            return mkdirs(PATH + File.separator + "file/")
        }
    // 附件目录下指定文件的路径
    fun getEnclosureFile(fileName:String):String{
        // This only builds the path and creates nothing. File.path collapses the doubled
        // separator, giving PATH/file/name.
        return File("${PATH+File.separator + "file/"}${File.separator + fileName}").path
    }

    // 网易IM缓存目录
    val NimCacheDir: String get() = mkdirs(CACHE_PATH + File.separator + "nim"+File.separator + "file")

    // 本地歌词缓存目录
    val LocalLrcDir: String
        get() {
            return mkdirs((PATH + File.separator + "lrc/" ))
        }


    /**
     * Returns the same string it was given, whether or not the folder could be created.
     */
    fun mkdirs(dir: String): String {
        var file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }

    // 删除dataCache中修改时间超过三天的文件
    fun delAWeekJsonCacheFiles() {
        File(JsonCacheDir).listFiles().forEach {
            // 3*24*60*60*1000 = 259,200,000 ms, which is three days and fits in an Int. Only plain
            // files that old or older are deleted, and subfolders are left alone.
            if (it.isFile && (it.lastModified() + (3 * 24 * 60 * 60 * 1000)) <= System.currentTimeMillis()) {
                it.delete()
            }
        }
    }

    fun readFileContent(inputStream: InputStream):String{
        // This blocks the calling thread until the whole stream has been read on the IO
        // dispatcher. The stream is not closed here.
        return runBlocking(Dispatchers.IO) { inputStream.bufferedReader().readText() }
    }

}
