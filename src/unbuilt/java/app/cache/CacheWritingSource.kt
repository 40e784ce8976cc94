/*
 * Copies an upstream source into a cache as it is read: each read appends the newly read bytes to
 * the cache sink, end of stream closes the sink to finish the entry, and a read failure or early
 * close aborts the cache editor. The completed flag ensures that only the first of these outcomes
 * touches the editor or sink.
 */
package app.cache

import diskcache.DiskLruEditor
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import util.SourceUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

/** A source that reads the upstream source and writes the data to the cache.  */
class CacheWritingSource(
    private val upstream: BufferedSource,
    private val cacheEditor: DiskLruEditor,
    private val cacheSink: BufferedSink
) : Source {
    private var completed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = upstream.read(sink, byteCount)
        } catch (e: IOException) {
            if (!this.completed) {
                completed = true
                cacheEditor.abort() // Failed to write a complete cache response.
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!this.completed) {
                this.completed = true
                cacheSink.close() // The cache response is complete!
            }
            return -1
        }

        // The bytes just read are the last bytesRead bytes of sink, so copying starts at sink.size
        // - bytesRead; e.g. a sink holding 100 bytes after a 30-byte read is copied from offset
        // 70.
        sink.copyTo(cacheSink.buffer, sink.size - bytesRead, bytesRead)
        cacheSink.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        if (!this.completed
            && !SourceUtils.discard(
                this,
                TimeUnit.MILLISECONDS
            )
        ) {
            completed = true
            cacheEditor.abort()
        }
        upstream.close()
    }
}
