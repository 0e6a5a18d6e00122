/*
 * Defers one of many zero-argument computations behind a Function0. The constructor stores a
 * receiver and an integer selector. invoke() casts the receiver to the type that selector expects,
 * then either runs an action and returns Unit or builds and returns a value. SharedStatement uses
 * kind 0 as its lazy initializer to compile its query, and kind 10 builds an SQLite open helper
 * from its configuration. Kind 18, the longest path, builds a navigation controller for a
 * NavHostFragment, restores saved navigator and back stack state, registers save providers and
 * sets the graph. Any kind outside 0 to 21 reaches the final else branch.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.BaseBundle
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import callbacks.StateProviderFunction
import com.norribex.admodule.analytics.event.AppFlyerTrackingEvent
import com.norribex.admodule.analytics.event.TrackingEventImpl
import com.norribex.admodule.data.AdUnitItem
import com.norribex.flipartify.MainActivity
import com.norribex.flipartify.ui.fragment.PreviewFragment
import com.norribex.flipartify.ui.fragment.ProjectFragment
import com.norribex.admodule.view.NativeFullScreenDialog
import com.norribex.admodule.view.PopUpWindowNativeCollapsible
import descriptors.BuiltDescriptor
import descriptors.ClassBoundDescriptor
import descriptors.DescriptorType
import descriptors.ObjectKind
import descriptors.OpenPolymorphicKind
import nav.CacheEntry
import nav.EntryStateRecord
import nav.GraphInflater
import nav.HostNavigationController
import nav.PendingNavAction
import navfragment.DialogScreenNavigator
import navfragment.ResourceKeeper
import navstate.SavedStateHandleHolder
import providers.ModelProviderFactory
import registry.RegistryOwner
import registry.RegistryRecreator
import reporting.ErrorReporter
import screens.PreviewHandler
import screens.ProjectSharedViewModel
import serialinternal.DescriptorHashing
import serializers.PolymorphicTypeSerializer
import serializers.SerializerAnnotationsHolder
import sqlite.CallbackOpenHelper
import sqlite.OpenHelperConfig
import support.DatabaseRef
import typing.DescriptorBuilders
import typing.TypeRef
import views.FrameEditView
import java.io.File

// Shared Function0 whose behaviour is selected by [kind].
class TaskFunction(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Branches appear in no numeric order. A target whose type does not match its kind throws
     * ClassCastException at the cast in that branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            19 -> {
                (target as PendingNavAction).invoke()
                return Unit
            }
            20 -> {
                return PreviewHandler(target as PreviewFragment)
            }
            2 -> {
                // A Throwable with no message yields the four-character string "null" rather than
                // a null result.
                return (target as Throwable).message.toString()
            }
            21 -> {
                return ((target as ProjectFragment).sharedViewModel.value as ProjectSharedViewModel).state
            }
            4 -> {
                (target as PendingAction).invoke()
                return Unit
            }
            6 -> {
                (target as PopUpWindowNativeCollapsible).dismiss()
                return Unit
            }
            5 -> {
                (target as NativeFullScreenDialog).dismiss()
                return Unit
            }
            14 -> {
                return androidx.lifecycle.Y.e(target as androidx.lifecycle.m0_2)
            }
            9 -> {
                // Kind 9 returns its receiver unchanged, acting as a constant supplier.
                return target
            }
            18 -> {
                val navHostController: NavHostFragment = (target as NavHostFragment)
                val context: Context? = navHostController.getContext()
                // The controller needs a Context, so calling this before the fragment is attached
                // throws IllegalStateException.
                check(context != null) { "NavController cannot be created before the fragment is attached" }
                val navController = HostNavigationController(context)
                val navigator = navController.impl
                // Moves the lifecycle observer from any previous owner's lifecycle to this
                // fragment's, so only one lifecycle feeds it. The step is skipped when this
                // fragment is already the owner.
                if (navHostController != navigator.lifecycleOwner) {
                    val oldController = navigator.lifecycleOwner
                    if (oldController != null) {
                        val oldLifecycle = oldController.lifecycle
                        oldLifecycle?.b(navigator.lifecycleObserver)
                    }
                    navigator.lifecycleOwner = navHostController
                    val newLifecycle = navHostController.lifecycle
                    newLifecycle.a(navigator.lifecycleObserver)
                }
                val viewModelStore = navHostController.viewModelStore
                // The view model may change only while the back stack is empty; otherwise check
                // throws IllegalStateException.
                if (navigator.viewModel != ErrorReporter.viewModelOf(viewModelStore)) {
                    check(navigator.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    navigator.viewModel = ErrorReporter.viewModelOf(viewModelStore)
                }
                val provider = navigator.navigatorProvider
                // Two navigators are registered: a dialog navigator, then a fragment-manager
                // navigator bound to a container id.
                provider.addNavigator(DialogScreenNavigator(navHostController.requireContext(), navHostController.childFragmentManager))
                // Fragments without their own id fall back to the default container id.
                val fragmentId: Int = navHostController.id
                val containerId: Int = if (fragmentId == 0 || fragmentId == -1) 2131362644 else fragmentId
                provider.addNavigator(ResourceKeeper(navHostController.requireContext(), navHostController.childFragmentManager, containerId))
                // If the registry holds no bundle under this key, the whole restore block is
                // skipped and the controller starts with empty restored state.
                val bundle: Bundle? = navHostController.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    // The class loader is set before any parcelable is read, so classes stored in
                    // the bundle can be unparcelled.
                    bundle.setClassLoader(context.classLoader)
                    navigator.navigatorStateToRestore = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        com.bumptech.glide.c_2.G(bundle, "android-support-nav:controller:navigatorState")
                    } else null
                    navigator.backStackToRestore = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        (com.bumptech.glide.c_2.H(bundle, "android-support-nav:controller:backStack") as List<Bundle>).toTypedArray()
                    } else null
                    val backStackMap = navigator.backStackStates
                    // The map is cleared before refilling so no stale back stack states survive a
                    // restore.
                    backStackMap.clear()
                    // Both parallel lists must be present. Entry i of the destination ids maps to
                    // entry i of the string ids, and an empty string means null. For example, ids
                    // [5, 9] and ["a", ""] give 5 to "a" and 9 to null.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val backStackDestIds: IntArray? = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        if (backStackDestIds == null) {
                            com.bumptech.glide.d_2.h0("android-support-nav:controller:backStackDestIds")
                            throw java.lang.NullPointerException()
                        }
                        val backStackIds: ArrayList<String>? = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                        if (backStackIds == null) {
                            com.bumptech.glide.d_2.h0("android-support-nav:controller:backStackIds")
                            throw java.lang.NullPointerException()
                        }
                        var index = 0
                        for (destId in backStackDestIds) {
                            navigator.backStackIdsByDestination[destId] =
                                if (backStackIds[index] != "") backStackIds[index] else null
                            index++
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates: ArrayList<String>? = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (backStackStates == null) {
                            com.bumptech.glide.d_2.h0("android-support-nav:controller:backStackStates")
                            throw java.lang.NullPointerException()
                        }
                        // Each saved id names a sub-key ending in ":<id>". Only ids whose sub-key
                        // passes the check are rebuilt into a deque of EntryStateRecord and stored
                        // under that id.
                        for (id in backStackStates) {
                            if (com.bumptech.glide.c_2.o(bundle, "android-support-nav:controller:backStackStates:$id")) {
                                val backStackIds = com.bumptech.glide.c_2.H(bundle, "android-support-nav:controller:backStackStates:$id") as List<Bundle>
                                val backStack = ArrayDeque<EntryStateRecord>(backStackIds.size)
                                for (parcelable in backStackIds) {
                                    val entryState = EntryStateRecord(parcelable)
                                    backStack.add(entryState)
                                }
                                backStackMap.put(id, backStack)
                            }
                        }
                    }
                    // The key's presence is tested by reading it with two different defaults. A
                    // stored true gives true and a stored false gives false. A missing key returns
                    // false and then true, so the value becomes null and finally false.
                    val handled: Boolean = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val deepLinkHandled: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else handled
                    navController.deepLinkHandled = deepLinkHandled ?: false
                }
                val savedStateRegistry = navHostController.savedStateRegistry
                // The provider is registered under the key just read, so the next state save
                // writes the controller's state back there.
                savedStateRegistry.c("android-support-nav:fragment:navControllerState", StateProviderFunction(navController, 2))
                // A graph id from saved state takes priority over one passed in the fragment
                // arguments.
                val navState: BaseBundle? = navHostController.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (navState != null) {
                    navHostController.d = navState.getInt("android-support-nav:fragment:graphId")
                }
                navHostController.savedStateRegistry.c("android-support-nav:fragment:graphId", StateProviderFunction(navHostController, 3))
                val graphId: Int = navHostController.d
                val inflater = navController.navInflater
                // With no saved graph id, the id and start arguments come from the fragment
                // arguments. If both are zero, no graph is set and the controller is returned
                // without one.
                if (graphId != 0) {
                    navigator.setGraph((inflater.value as GraphInflater).inflate(graphId), null)
                } else {
                    val args: Bundle? = navHostController.getArguments()
                    val startId: Int = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startArgs: Bundle? = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startId != 0) {
                        navigator.setGraph((inflater.value as GraphInflater).inflate(startId), startArgs)
                    }
                }
                return navController
            }
            7 -> {
                (target as MainActivity).finish()
                return Unit
            }
            12 -> {
                val entry: TypeRef? = (target as ArrayList<*>).get(0) as TypeRef?
                return entry!!.classifier
            }
            8 -> {
                val owner = target as RegistryOwner
                owner.lifecycle.a(RegistryRecreator(owner))
                return Unit
            }
            15 -> {
                // Builds an object-kind descriptor named kotlin.Unit with no type parameters,
                // whose contents come from BuilderFunction kind 7.
                return DescriptorBuilders.buildSerialDescriptor("kotlin.Unit", ObjectKind.instance, emptyArray<DescriptorType>(), BuilderFunction(target as SerializerAnnotationsHolder, 7))
            }
            16 -> {
                (target as FrameEditView).invalidate()
                return Unit
            }
            17 -> {
                val entry = (target as CacheEntry).impl
                // The SavedStateHandle is available only after the entry is attached to the back
                // stack and before its lifecycle reaches DESTROYED. Either violation throws
                // IllegalStateException.
                if (!entry.savedStateRegistryAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                val state = entry.lifecycleRegistry.d
                check(state != androidx.lifecycle.o_2.DESTROYED) { "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed." }
                val factory = entry.defaultFactory.value as androidx.lifecycle.i0_2
                // The holder is requested from the entry's owner through the factory, and only its
                // handle is returned.
                return (ModelProviderFactory.create(entry.owner, factory).get(SavedStateHandleHolder::class) as SavedStateHandleHolder).handle
            }
            10 -> {
                val config = target as OpenHelperConfig
                val name: String? = config.name
                val factory = config.callback
                val context: Context? = config.context
                // With a null name, or when the no-backup directory is not requested, the name is
                // passed as is; Android's SQLiteOpenHelper treats a null name as an in-memory
                // database. Otherwise the file goes under noBackupFilesDir, and a null context
                // throws there through the !! operator.
                val helper: SQLiteOpenHelper = if (name == null || !config.useNoBackupDirectory) {
                    CallbackOpenHelper(context, name, DatabaseRef(7), factory)
                } else {
                    CallbackOpenHelper(context, File(context!!.noBackupFilesDir, name).absolutePath, DatabaseRef(7), factory)
                }
                // Write-ahead logging is configured on the helper before it is returned to the
                // caller.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            1 -> {
                // ":memory:" is SQLite's name for a private in-memory database.
                return (target as ConnectionOpener).open(":memory:")
            }
            3 -> {
                // The concatenation relies on AdUnitItem's toString for the text after the prefix.
                return "preLoadAdsUnit: " + (target as AdUnitItem)
            }
            11 -> {
                val aSerial = target as PolymorphicTypeSerializer
                val descriptor = DescriptorBuilders.buildSerialDescriptor("kotlinx.serialization.Polymorphic", OpenPolymorphicKind.instance, emptyArray<DescriptorType>(), BuilderFunction(aSerial, 5))
                // The open polymorphic descriptor is wrapped together with the serializer's base
                // class.
                return ClassBoundDescriptor(descriptor, aSerial.baseClass)
            }
            13 -> {
                val mDescriptor = target as BuiltDescriptor
                // The hash covers both the descriptor and its type parameters.
                return DescriptorHashing.hashCodeOf(mDescriptor, mDescriptor.typeParameters)
            }
            0 -> {
                // Lazy initializer for SharedStatement. It runs the same thread and transaction
                // assertions as the fallback path in acquire before compiling on the writable
                // database.
                val queryAcquirable = target as SharedStatement
                val acquirable: String = queryAcquirable.createQuery()
                val mDatabase = queryAcquirable.database as OpenHelperDelegate
                mDatabase.assertNotMainThread()
                mDatabase.assertNotSuspendingTransaction()
                return mDatabase.openHelper.writableDatabase.compileStatement(acquirable)
            }
            else -> {
                // Reached for any kind outside 0 to 21, for example 22, and returns the tracking
                // event instance for the source's context.
                val source = target as TrackingEventImpl
                return AppFlyerTrackingEvent.getInstance(source.context)
            }
        }
    }
}
