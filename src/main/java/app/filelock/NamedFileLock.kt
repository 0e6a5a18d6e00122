package app.filelock

import app.database.LockHandle
import app.sync.LockObject

import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(
    filename: String,
    withProcessLock: Boolean,
) {
    // One lock per file name, shared by every instance for that name.
    val lock: ReentrantLock = synchronized(registryLock) {
            locksByName.getOrPut(filename) { ReentrantLock() }
        }

    /**
     * Null unless a process lock was requested.
     */
    val processLock: LockHandle? = if (withProcessLock) LockHandle(filename) else null

    companion object {
        private val registryLock = LockObject(1)
        private val locksByName = mutableMapOf<String, ReentrantLock>()
    }
}
