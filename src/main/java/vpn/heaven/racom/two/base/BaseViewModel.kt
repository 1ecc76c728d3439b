/*
 * Gives view models a main-thread coroutine scope on a SupervisorJob, so one failed child leaves
 * the others running; onCleared cancels those children.
 */
package vpn.heaven.racom.two.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

open class BaseViewModel : ViewModel()
{
    private val job: CompletableJob = SupervisorJob()
    val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCleared()
    {
        super.onCleared()
        uiScope.coroutineContext.cancelChildren()
    }
}
