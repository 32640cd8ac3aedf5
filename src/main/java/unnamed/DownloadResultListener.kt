/*
 * On a successful download result, uploads the target file directly when the owner's width or
 * height is zero, and otherwise starts an upload from the owner's current source URI.
 */
package unnamed

/**
 * 結果回呼：成功時，寬高都有設定就先處理來源再上傳，否則直接上傳目標檔案
 */
class DownloadResultListener(val owner: FileUploadFragment) : ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        val success = result as Boolean
        if (!success) return
        with(owner) {
            if (0 == width || 0 == height) {
                uploadFile(targetFile.absolutePath)
            } else {
                startUpload(toUri(currentSource()))
            }
        }
    }
}
