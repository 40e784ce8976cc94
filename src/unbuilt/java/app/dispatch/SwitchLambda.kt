/*
 * Turns one zero-argument lambda class into many separate deferred computations by pairing an
 * untyped input with a numeric case id. invoke() switches on caseId, casts input to the type that
 * case expects and builds the result: reflection getters, member scopes, supertype lists,
 * annotation argument maps, a renderer copy, ad loaders, a SQLite helper, a NavController wired to
 * its host fragment, or a registered DataStore file. Three helper methods hold the longer
 * branches. invoke reaches them for ids 16, 18, 23, 24 and 28, and through its fallback for any id
 * it does not list. The instance stores nothing between calls. Only the shared active-file set and
 * fields of the input objects are changed by some cases.
 */
package app.dispatch

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.r1_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import app.ads3.BannerFormat
import app.ads3.BannerLoader
import app.ads3.FormatRequest
import app.ads3.InterstitialFormat
import app.ads3.RewardedFormat
import app.ads3.RewardedLoader
import app.ads3.UiPostingAdLoader
import app.annotations.BuiltInAnnotation
import app.annotations.RetentionKind
import app.binary.BinaryClass
import app.binding.HostBinding
import app.builtins.PrimitiveType
import app.builtins.StandardFqNames
import app.builtins.StandardNames
import app.dispatch.DefaultInitializers
import app.common.SavedStateLambda
import app.constants.EnumValue
import app.constants.IntegerValueTypeConstructor
import app.delegates.ObservableDelegate
import app.descriptorimpl.FakeOverrideStrategy
import app.descriptorimpl.PackageView
import app.descriptors.CallableMember
import app.descriptors.FunctionMember
import app.descriptors.ModuleDescriptor
import app.descriptors.ScopesHolder
import app.dispatch.BannerAd
import app.dispatch.InterstitialAd2
import app.dispatch.RewardedAd2
import app.elements.ElementSpec
import app.format.FormatSlot
import app.holder.RefHolder
import app.javamapping.JavaAnnotationNames
import app.javamapping.JavaRetentionDescriptor
import app.javamapping.JavaTargetDescriptor
import app.javamapping.JavaTargetMapper
import app.javaresolve.ResolverComponents
import app.javascopes.LazyPackageFragment
import app.javascopes.PackageScope
import app.javastructure.JavaArrayArgument
import app.javastructure.JavaEnumValueArgument
import app.jsr305.Jsr305Config
import app.jsr305.ReportLevel
import app.jvmbuiltins.BuiltInsSettings
import app.jvmbuiltins.JvmBuiltInsHolder
import app.kimpl.AnnotatedImpl
import app.kimpl.Property0Getter
import app.kimpl.Property0Impl
import app.kimpl.Property1Getter
import app.kimpl.Property1Impl
import app.kimpl.Property2Getter
import app.kimpl.Property2Impl
import app.kimpl.ReflectUtils
import app.kimpl.TypeImpl
import app.kimpl.TypeParameterImpl
import app.names.ClassId
import app.names.Name
import app.navfragment.DialogFragmentNavigator
import app.navfragment.FragmentNavigator
import app.navigation.NavController
import app.navigation.NavHostController
import app.navigation.NavInflater
import app.overriding.OverrideGenerator
import app.reflectjava.ReflectArrayArgument
import app.reflectjava.ReflectEnumValueArgument
import app.rendering.OptionProperty
import app.rendering.OptionsChange
import app.rendering.RendererImpl
import app.rendering.RendererOptions
import app.scopes.GivenFunctionsScope
import app.scopes.MemberScope
import app.source.ValueSource
import app.sqlite.HelperSpec
import app.sqlite.OpenHelper
import app.storage.StorageUtils
import app.types.TypeProjection
import app.types.TypeProjectionImpl
import app.types.Variance
import app.typeutil.TypeUtils
import app.util.WallpaperSetter
import app.widget.EffectTask
import app.widget.EffectView
import com.jalviren.screen.funny.pranks.R
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Both fields are fixed at construction. The runtime type of input must match what the branch for
 * caseId casts it to, or invoke fails with a ClassCastException. The superclass arity of 0 matches
 * Function0, so invoke takes no arguments.
 */
class SwitchLambda(
    val input: Any?,
    val caseId: Int
) : Function0<Any?>, Lambda<Any?>(0) {

    /**
     * Builds the argument map for a Java meta-annotation. Id 23 reads a retention descriptor.
     * Every other id, in practice 24, reads a target descriptor. The result is a single-entry map,
     * or an empty map when the argument cannot be mapped.
     */
    fun collectAnnotationTargets(): Map<*, *> {
        return when (caseId){
            23 -> {
                // A retention argument that is not an enum value, such as a missing or differently
                // shaped argument, leaves enumArgument null. The method then ends with an empty
                // map.
                val enumArgument = (input as JavaRetentionDescriptor).argument
                        as? JavaEnumValueArgument
                val retention = if (enumArgument != null) {
                    // The enum constant's name is looked up in the retention table. A name absent
                    // from the table also gives null, and that leads to an empty map, not an
                    // exception.
                    JavaTargetMapper.retentionNames[
                        Name.identifier((enumArgument as ReflectEnumValueArgument).value.name).asString()
                    ] as RetentionKind?
                } else {
                    null
                }

                val retentionValue = if (retention != null) {
                    // The mapped retention becomes an enum constant of the standard annotation
                    // retention class. It is identified by that class's top-level ClassId plus the
                    // retention's own name.
                    val classId = ClassId.topLevel(StandardFqNames.annotationRetention)
                    EnumValue(classId, Name.identifier(retention.name))
                } else {
                    null
                }
                if (retentionValue != null) {
                    mapOf(Pair(JavaAnnotationNames.retentionValue, retentionValue))
                } else {
                    emptyMap<Any?, Any?>()
                }
            }

            else -> {
                // The allowed targets may arrive as an array of enum values or as a single enum
                // value. Both are fed to the same mapper as a list, so one target and many targets
                // give the same shape of result.
                val argument = (input as JavaTargetDescriptor).argument
                val value = if (argument is JavaArrayArgument) {
                    JavaTargetMapper.mapTargetArguments((argument as ReflectArrayArgument).elements())
                } else if (argument is JavaEnumValueArgument) {
                    JavaTargetMapper.mapTargetArguments(listOf(argument))
                } else {
                    // Any other argument kind maps to nothing, and the method returns an empty
                    // map.
                    null
                }
                if (value != null) {
                    mapOf(Pair(JavaAnnotationNames.allowedTargets, value))
                } else {
                    emptyMap<Any?, Any?>()
                }
            }
        }
    }

    /**
     * Returns a member scope. Id 18 gives the scope of the module's built-ins package view. Any
     * other id asks the holder's scope factory for a scope, using the holder's own type refiner.
     */
    fun getScope(): MemberScope {
        return when (caseId){
            18 -> {
                ((input as ModuleDescriptor).packageView(StandardNames.builtInsPackageName)
                        as PackageView).scope
            }

            else -> {
              (input as ScopesHolder).scopeFactory.invoke(input.typeRefiner) as MemberScope
            }
        }
    }

    /**
     * Produces list results. Id 16 gives the upper bounds of a type parameter. Id 28 gives the
     * supertypes of an integer literal type. Any other id gives the function members of a scope
     * with given functions, which is where invoke's fallback for unlisted ids lands.
     */
    fun computeList(): List<*> {
        return when (caseId) {
            // Each upper bound descriptor is wrapped in a new TypeImpl with a null second
            // argument. The list keeps the bounds' declared order.
            16 -> {
                (input as TypeParameterImpl).descriptor.upperBounds
                    .map { TypeImpl(it, null) }
            }
            28 -> {
                val typeConstructor = input as IntegerValueTypeConstructor
                val comparableType = typeConstructor.builtIns.classByName("Comparable").defaultType
                // The first supertype is always Comparable with its argument replaced by the
                // literal's own type under in-variance, so Comparable<in T>. The list is an
                // ArrayList so that Number can be appended after it.
                val supertypes = arrayListOf(
                    TypeUtils.replaceArguments(
                        comparableType,
                        listOf(TypeProjectionImpl(typeConstructor.type, Variance.IN_VARIANCE)),
                        null,
                        2
                    )
                )
                val module = typeConstructor.module
                // Only Int, Long, Byte and Short are checked. For example, possible types {Int,
                // Long} give [Comparable<in T>, Number], while possible types holding none of
                // these four give just [Comparable<in T>].
                val integerTypes = listOf(
                    module.builtIns.primitiveKotlinType(PrimitiveType.INT),
                    module.builtIns.primitiveKotlinType(PrimitiveType.LONG),
                    module.builtIns.primitiveKotlinType(PrimitiveType.BYTE),
                    module.builtIns.primitiveKotlinType(PrimitiveType.SHORT)
                )
                // Number is a supertype as soon as one of the integer types is possible
                if (integerTypes.any { typeConstructor.possibleTypes.contains(it) }) {
                    supertypes.add(typeConstructor.builtIns.classByName("Number").defaultType)
                }
                supertypes
            }
            else -> {
                val givenScope = input as GivenFunctionsScope
                val list = givenScope.declaredFunctions()
                // Collects the fake overrides that the strategy below receives while the generator
                // runs. The list starts with capacity 3 and grows as needed.
                val fakeOverrides = ArrayList<Any?>(3)

                // Callable members of every supertype are pooled and grouped by name. Each name is
                // then split into functions and non-functions, so the generator never mixes a
                // function with a property of the same name.
                givenScope.containingClass.typeConstructor.supertypes
                    .flatMap { com.facebook.applinks.b_2.f0(it.memberScope, null, 3) as Iterable<*> }
                    .filterIsInstance<CallableMember>()
                    .groupBy { it.name }
                    .forEach { (name, declarations) ->
                        declarations.groupBy { it is FunctionMember }
                            .forEach { (isFunction, group) ->
                                OverrideGenerator.DEFAULT.generateOverrides(
                                    name,
                                    group,
                                    if (isFunction) {
                                        // Only function groups are matched against this scope's
                                        // declared functions of the same name. That lets the
                                        // generator see which inherited functions are already
                                        // overridden. Property groups get an empty declared list.
                                        list.filter { (it as FunctionMember).name == name }
                                    } else {
                                        emptyList()
                                    },
                                    givenScope.containingClass,
                                    FakeOverrideStrategy(fakeOverrides, givenScope)
                                )
                            }
                    }
                (com.bumptech.glide.c_2.g(fakeOverrides) as Iterable<Any?>) + list
            }
        }
    }

    /**
     * Dispatches on caseId. Each branch casts input and computes afresh on every call. Ids not
     * listed here fall through to computeList and its last branch.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            14 -> Property1Getter(input as Property1Impl)
            20 -> (input as ScopesHolder).scopeFactory.invoke(input.typeRefiner) as MemberScope
            // Hashes a map whose values may be arrays. Array values use content hashes, so two
            // maps with equal array contents get equal hashes. A null value throws from the !!
            // below.
            17 -> fun(map: Map<String, *>): Int {
                var result = 0
                for (e in map.entries) {
                    val value = e.value
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    }
                    // The product binds tighter than the infix xor, so this is (key hash × 127)
                    // xor value hash. Example: key "a" (hash 97) with Int value 5 gives 12319 xor
                    // 5 = 12314. Summing the entries makes the total independent of iteration
                    // order.
                    result += e.key.hashCode() * 127 xor valueHash
                }
                return result
            }(input as Map<String, *>)

            18 -> getScope()
            16 -> computeList()
            28 -> computeList()
            15 ->  {
                Property2Getter(input as Property2Impl)
            }

            24, 23 -> collectAnnotationTargets()
            22 -> {
                // Renders the JSR-305 settings as strings. The global level comes first, then an
                // optional "under-migration:" entry, then one "@name:level" entry per annotation.
                // For example, one entry whose level description is "strict" yields
                // "@<name>:strict".
                val config = input as Jsr305Config
                buildList<String> {
                    add(config.globalLevel.description)
                    val migrationLevel = config.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in config.annotationLevels.entries) {
                        add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                    }
                }.toTypedArray()
            }

            // The settings computation is used once. After it runs, the field is cleared. A second
            // invoke on the same holder finds null and throws the AssertionError, unless something
            // assigns the computation again.
            19 -> fun(it: JvmBuiltInsHolder): Any {
                val computation = it.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val result = computation.invoke() as BuiltInsSettings
                it.settingsComputation = null
                return result
            }(input as JvmBuiltInsHolder)

            27 -> {
              (input as TypeProjection).type
            }

            26 -> {
                // Builds a new renderer from a modified copy of this renderer's options. The
                // original options object is only read here, and the change is applied to the copy
                // alone.
                val renderer = input as RendererImpl
                val changeOptions = OptionsChange.instance
                val options = renderer.options
                // Each instance field that holds an observable delegate is read through that
                // delegate. Its current value is rebound into a new OptionProperty owned by the
                // copy. Fields of other types keep the copy's defaults.
                val copy = RendererOptions()
                for (field in RendererOptions::class.java.declaredFields) {
                    // 8 is the static modifier bit: only instance fields are copied
                    if ((field.modifiers and 8) == 0) {
                        // Private fields need to be made accessible before reflection can read and
                        // write them.
                        field.isAccessible = true
                        val property = field.get(options) as? ObservableDelegate
                        if (property != null) {
                            val name = field.name
                            kotlin.text.r_2.m(name, "is")
                            val owner = RendererOptions::class
                            // The getter name capitalises the first letter of the field name. For
                            // example, field "debugMode" gives "getDebugMode". An empty name skips
                            // capitalisation and gives just "get".
                            var getterName = field.name
                            if (getterName.length > 0) {
                                getterName = Character.toUpperCase(getterName[0]).toString() + getterName.substring(1)
                            }
                            val value = property.getValue(
                                options,
                                kotlin.jvm.internal.c0_2(owner, field.name, "get" + getterName)
                            )
                            field.set(copy, OptionProperty(value, copy))
                        }
                    }
                }
                // The shared option change runs on the fully populated copy. Only after that is
                // the copy marked locked and handed to the new renderer.
                changeOptions.invoke(copy)
                copy.isLocked = true
                RendererImpl(copy)
            }
            21 -> {
                val annotation = input as BuiltInAnnotation
                annotation.builtIns.classByFqName(annotation.fqName).defaultType
            }
            13 -> Property0Getter(input as Property0Impl)
            // The inflater shares the controller's context and navigator provider, so graphs it
            // inflates resolve navigators registered on this controller.
            2 -> NavInflater((input as NavController).context, input.navigatorProvider)

            12 -> {
                input as AnnotatedImpl
                ReflectUtils.computeAnnotations(input.descriptor())
            }

            // Allocates one empty slot per element spec. The slots start as null for later
            // filling.
            6 -> arrayOfNulls<FormatSlot>(
                (input as Array<ElementSpec>).size
            )

            9 -> {
                // The rewarded, interstitial and banner branches follow the same pattern. Each
                // builds a request from its format singleton, its default initializer and the ad's
                // params, then casts the built object to that format's loader type.
                val params = (input as RewardedAd2).params
                FormatRequest(
                    RewardedFormat.instance,
                    DefaultInitializers.rewarded,
                    params
                ).build() as RewardedLoader
            }

            8 -> {
                val params = (input as InterstitialAd2).params
                FormatRequest(
                    InterstitialFormat.instance,
                    DefaultInitializers.interstitial,
                    params
                ).build() as UiPostingAdLoader
            }

            7 -> {
                val params = (input as BannerAd).params
                FormatRequest(
                    BannerFormat.instance,
                    DefaultInitializers.banner,
                    params
                ).build() as BannerLoader
            }

            5 -> {
                input as HelperSpec
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name is given and the flag is set.
                // The helper then receives an absolute path inside that directory. Otherwise the
                // name, possibly null, is passed through unchanged.
                if (input.name != null && input.useNoBackupDirectory) {
                    val file = File(
                        input.context.noBackupFilesDir,
                        input.name
                    )
                    helper = OpenHelper(
                        input.context,
                        file.absolutePath,
                        RefHolder(null, 14),
                        input.callback,
                        input.allowDataLossOnRecovery
                    )
                } else {
                    helper = OpenHelper(
                        input.context,
                        input.name,
                        RefHolder(null, 14),
                        input.callback,
                        input.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set after construction on both branches, so the flag
                // applies whichever path was taken.
                helper.setWriteAheadLoggingEnabled(input.writeAheadLoggingEnabled)
                helper
            }

            4 -> (input as ValueSource).compute()
            3 -> {
                // Creates and wires a NavController for a host fragment. The steps run in a fixed
                // order: lifecycle owner, view model, navigators, restored state, state providers,
                // then the graph. The view model must be set while the back stack is still empty,
                // and the graph is set last.
                fun createNavController(navHostFragment: NavHostFragment): Any? {
                    val context = navHostFragment.context
                        ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

                    val navController: NavController = NavHostController(context)
                    // When the owner changes, the observer is removed from the previous owner's
                    // lifecycle before it is added to the fragment's. This keeps one lifecycle
                    // driving the controller.
                    if (navHostFragment != navController.lifecycleOwner) {
                        val previousParent = navController.lifecycleOwner
                        val navControllerOnBackPressedCallback = navController.lifecycleObserver
                        if (previousParent != null) {
                            val oldLifecycle = previousParent.lifecycle
                            if (oldLifecycle != null) {
                                oldLifecycle.removeObserver(navControllerOnBackPressedCallback)
                            }
                        }
                        navController.lifecycleOwner = navHostFragment
                        navHostFragment.lifecycle.addObserver(navControllerOnBackPressedCallback)
                    }

                    val viewModelStore = navHostFragment.viewModelStore
                    if (navController.viewModel != WallpaperSetter.navViewModel(viewModelStore)) {
                        // Replacing the view model after entries are on the back stack throws.
                        // That is why this step precedes any setGraph call below.
                        if (navController.backQueue.isEmpty() != true) {
                            throw IllegalStateException("ViewModelStore should be set before setGraph call")
                        }
                        navController.viewModel = WallpaperSetter.navViewModel(viewModelStore)
                    }

                    val dialogContext = navHostFragment.requireContext()
                    val childFragmentManager = navHostFragment.childFragmentManager
                    val dialogNavigator = DialogFragmentNavigator(dialogContext, childFragmentManager)
                    navController.navigatorProvider.addNavigator(dialogNavigator)

                    val fragmentContext = navHostFragment.requireContext()
                    val fragmentManager = navHostFragment.childFragmentManager
                    val id = navHostFragment.id
                    // A fragment id of 0 or -1 means no usable id. For example, id -1 falls back
                    // to the R.id.nav_host_fragment_container resource, while id 42 is used as is.
                    val containerId = if (id != 0 && id != -1) id else R.id.nav_host_fragment_container
                    navController.navigatorProvider.addNavigator(FragmentNavigator(fragmentContext, fragmentManager, containerId))

                    val savedStateRegistry = navHostFragment.savedStateRegistry
                    val navControllerStateKey = "android-support-nav:fragment:navControllerState"
                    val registeredState = savedStateRegistry.consumeRestoredStateForKey(navControllerStateKey)
                    // Saved state, when present, restores navigator state, the back stack,
                    // destination-to-id pairs, named back stacks and the deep-link flag. It must
                    // be read before setGraph so the graph can be rebuilt from it.
                    if (registeredState != null) {
                        registeredState.classLoader = navController.context.classLoader
                        navController.navigatorStateToRestore = registeredState.getBundle("android-support-nav:controller:navigatorState")
                        navController.backStackToRestore = registeredState.getParcelableArray("android-support-nav:controller:backStack")

                        val backStackMap = navController.backStackStates
                        backStackMap.clear()

                        val backStackDestIds = registeredState.getIntArray("android-support-nav:controller:backStackDestIds")
                        val backStackIds = registeredState.getStringArrayList("android-support-nav:controller:backStackIds")

                        // The pairs are matched by position. The n-th destination id maps to the
                        // n-th id string, so both arrays are expected to have the same length.
                        if (backStackDestIds != null && backStackIds != null) {
                            var index = 0
                            for (destId in backStackDestIds) {
                                navController.backStackMap[destId] = backStackIds[index]
                                index++
                            }
                        }

                        // Each saved key names its own parcelable array. Keys whose array is
                        // missing are skipped. The others become deques in their original order.
                        val backStackKeys = registeredState.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (backStackKeys != null) {
                            for (key in backStackKeys) {
                                val parcelableArray = registeredState.getParcelableArray("android-support-nav:controller:backStackStates:$key")
                                if (parcelableArray != null) {
                                    val deque = ArrayDeque<NavBackStackEntryState>(parcelableArray.size)
                                    for (parcelable in parcelableArray) {
                                        deque.addLast(parcelable as NavBackStackEntryState)
                                    }
                                    backStackMap[key] = deque
                                }
                            }
                        }
                        navController.deepLinkHandled = registeredState.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }

                    // Registering the providers after consuming the restored values lets later
                    // saves write the current controller and graph id under the same keys.
                    navHostFragment.savedStateRegistry.registerSavedStateProvider(navControllerStateKey, SavedStateLambda(navController, 3))

                    val graphIdRegistry = navHostFragment.savedStateRegistry
                    val graphIdKey = "android-support-nav:fragment:graphId"
                    val graphIdState = graphIdRegistry.consumeRestoredStateForKey(graphIdKey)
                    if (graphIdState != null) {
                        navHostFragment.graphId = graphIdState.getInt(graphIdKey)
                    }

                    navHostFragment.savedStateRegistry.registerSavedStateProvider(graphIdKey, SavedStateLambda(navHostFragment, 4))

                    // A graph id restored or stored on the fragment wins, and it is set with no
                    // start arguments. Otherwise the fragment arguments may supply a graph id and
                    // start-destination arguments. If both ids are 0, no graph is set.
                    var stateBundle: android.os.Bundle? = null
                    val graphId = navHostFragment.graphId
                    if (graphId != 0) {
                        val navGraph = (navController.navInflaterDelegate.value as NavInflater).inflate(graphId)
                        navController.setGraph(navGraph, stateBundle)
                    } else {
                        val args = navHostFragment.arguments
                        val finalGraphId = if (args != null) args.getInt(graphIdKey) else 0
                        stateBundle = if (args != null) args.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                        if (finalGraphId != 0) {
                            val navGraph = (navController.navInflaterDelegate.value as NavInflater).inflate(finalGraphId)
                            navController.setGraph(navGraph, stateBundle)
                        }
                    }

                    return navController
                }

                return createNavController(input as NavHostFragment)
            }

            1 -> com.facebook.applinks.b_2.h0(input as r1_2)
            0 -> {
                // Records the file's absolute path in the shared set while holding the lock. A
                // second registration of the same path throws IllegalStateException from check.
                // Nothing in this branch removes the path.
                val file = (input as ImpressionComponent).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                synchronized(ImpressionComponent.activeFilesLock) {
                    check(!ImpressionComponent.activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should " +
                                "either maintain your DataStore as a singleton or confirm that there " +
                                "is no two DataStore's active on the same file (by confirming that " +
                                "the scope is cancelled)."
                    }
                    ImpressionComponent.activeFiles.add(absolutePath);
                }
                file
            }

            10 -> HostBinding(input as BindingHost)

            11 -> {
                val view = input as EffectView
                // The task is posted to the view's message queue rather than run now. This branch
                // returns Unit straight away, before the task has run.
                view.post(EffectTask(view, 3))
                Unit
            }

            25 -> {
                // Creates one member scope per binary class of the package fragment. It reads the
                // lazily held class map through its first delegated property.
                val packageScope = input as PackageScope
                val binaryClasses = StorageUtils.getValue(
                    packageScope.packageFragment.binaryClassesValue,
                    LazyPackageFragment.delegatedProperties[0]
                ) as Map<*, *>
                val partScopes = ArrayList<MemberScope>()
                for (binaryClass in binaryClasses.values) {
                    val partScope = (packageScope.context.components as ResolverComponents).descriptorResolver
                        .createPackagePartScope(packageScope.packageFragment, binaryClass as BinaryClass)
                    // Classes for which no part scope is created are skipped. The array may
                    // therefore hold fewer scopes than there are classes, and it is empty when
                    // there are none.
                    if (partScope != null) {
                        partScopes.add(partScope)
                    }
                }
                (StorageUtils.compactList(partScopes) as Collection<MemberScope>).toTypedArray()
            }

            else -> computeList()
        }

    }
}
