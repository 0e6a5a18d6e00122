/*
 * Turns a service method call into a suspending result: it takes the call from the delegate and
 * the continuation from the last argument, then waits through GalleryManager. Throwables other
 * than VM, thread-death and linkage errors go to GalleryManager.resumeWithError.
 */
package app.network

// Suspends until the call completes, awaiting only its completion when unitResult is set.
class AwaitCallAdapter(
    serviceFactory: ServiceFactory,
    callFactory: f9.i,
    responseConverter: ResponseConverter,
    val delegate: CallSource,
    val unitResult: Boolean
) : AdapterBase(serviceFactory, callFactory, responseConverter) {

    override fun adapt(responseType: RequestInfo, params: Array<Any?>): Any? {
        val call = delegate.adapt(responseType) as RetrofitCall
        // The last argument must be the continuation; an empty array throws
        // ArrayIndexOutOfBoundsException here, outside the try.
        val continuation = params[params.size - 1] as k7.a_2
        return try {
            if (unitResult) {
                GalleryManager.awaitUnit(call, continuation)
            } else {
                GalleryManager.await(call, continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            GalleryManager.resumeWithError(e, continuation)
            l7.a_2.COROUTINE_SUSPENDED
        }
    }
}
