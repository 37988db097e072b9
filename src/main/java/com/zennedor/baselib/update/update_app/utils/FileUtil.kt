package com.zennedor.baselib.update.update_app.utils

import com.zennedor.baselib.update.update_app.HttpManager
import okhttp3.ResponseBody
import java.io.File

/**
 * Saves a download to path/fileName, reporting progress.
 */
object FileUtil {
    @JvmStatic
    fun saveFile(body: ResponseBody, path: String, fileName: String, callback: HttpManager.FileCallback): File {
        val dir = File(path)
        dir.mkdirs()
        val file = File(dir, fileName)
        val total = body.contentLength()
        var done = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n == -1) break
                    output.write(buffer, 0, n)
                    done += n
                    if (total > 0) callback.onProgress(done.toFloat() / total, total)
                }
            }
        }
        return file
    }
}
