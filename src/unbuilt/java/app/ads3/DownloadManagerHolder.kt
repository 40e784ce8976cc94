/*
 * Keeps the given DownloadManager in a read-only property.
 */
package app.ads3

class DownloadManagerHolder(downloadManager: DownloadManager) {
    val downloadManager: DownloadManager = downloadManager
}
