/*
 * Deletes all sports through repository's DAO; set repository before call() runs.
 */
package fr.ralrovik.tv.data.repository

import java.util.concurrent.Callable

class DeleteAllCallable : Callable<Unit> {

    override fun call() {
        repository.local.sportDao().deleteAll();
    }

    lateinit var repository: SportRepository
}
