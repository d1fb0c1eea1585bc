// Stand-in for the GitHub raw host (raw.githubusercontent.com) that serves the day's video list:
// a MockWebServer on 127.0.0.1 that answers a GET with the file of stubs/server/ named by the
// path's last part, and 404 for any other.
package githubraw

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

object GithubRawServer {
    fun start(): MockWebServer = MockWebServer().apply {
        setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Owner, repository and branch parts are ignored; only the file name counts.
                val file = File("stubs/server", request.path.substringAfterLast('/'))
                return if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        })
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
}
