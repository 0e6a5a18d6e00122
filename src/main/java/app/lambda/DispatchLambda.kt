/*
 * Packs many unrelated deferred computations into one Function0 class: the case id fixed at
 * construction picks a branch of invoke, which casts the captured receiver and argument to that
 * branch's types and returns its result. The branches resolve a reflected function's descriptor
 * from its JVM signature, build type-argument projections, render an annotation as text, build
 * built-in and Java class descriptors, merge type qualifiers, locate a preferences file, pick a
 * view-model factory for fragments, load deserialized annotations and refine types. Instances
 * share no state; each invoke reads only its own three fields and what they reach, so calls may
 * come in any order and be repeated. Pairing a case id with values of the wrong types fails with a
 * ClassCastException at that branch's casts.
 */
package app.lambda

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import annotations.Annotations
import builtins.BuiltInClassFactory
import builtins.BuiltInClassScope
import builtins.BuiltInsCustomizer
import builtins.JvmBuiltIns
import calls.AnnotationLambdas
import com.norribex.flipartify.ui.fragment.BackgroundFragment
import com.norribex.flipartify.ui.fragment.FrameFragment
import com.norribex.flipartify.ui.fragment.LanguageFragment
import com.norribex.flipartify.ui.fragment.MainFragment
import com.norribex.flipartify.ui.fragment.PolicyFragment
import com.norribex.flipartify.ui.fragment.PreviewFragment
import com.norribex.flipartify.ui.fragment.ProjectFragment
import com.norribex.flipartify.ui.fragment.ResultFragment
import com.norribex.flipartify.ui.fragment.SplashFragment
import com.norribex.flipartify.ui.fragment.TemplateFragment
import datastore.PreferenceStoreDelegate
import deserialization.DeserializationComponents
import deserialization.MemberDeserializer
import deserialized.DeserializedClass
import deserialized.DeserializedTypeAlias
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DeclarationWithAnnotations
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptorutils.ClassIds
import impl.ConstructorDescriptorImpl
import impl.DeclarationWithSourceImpl
import impl.FunctionDescriptorImpl
import impl.ReceiverParameter
import impl.SimpleClassDescriptor
import impl.TypeAliasConstructor
import impl.TypeAliasImpl
import java.io.File
import javacomponents.JavaComponents
import javacomponents.JavaPackageProvider
import javacomponents.TypeParameterResolver
import javacontext.ResolverContext
import javamodel.BuiltInTypeReference
import javastructure.JavaPackage
import jvmnames.JvmClassNames
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import lazyjava.LazyJavaClass
import lazyjava.LazyPackageFragment
import lazyjava.PackageScope
import lookup.ClassLookup
import model.Annotated
import names.Name
import notfound.NotFoundClasses
import proto.MemberProto
import proto.TypeProto
import protonames.NameResolver
import qualifiers.TypeQualifiers
import refinement.CapturedTypeConstructor
import refinement.TypeRefiner
import resolve.InlineClasses
import app.elsato.MovieDetailFragment
import storage.StorageManager
import typemodel.TypeMarker
import types.LazyWrappedType
import types.TypeProjection
import types.TypeSubstitutor
import types.UnwrappedType

// Each case id selects one deferred computation over the captured receiver and argument.
class DispatchLambda(
    val caseId: Int, val receiver: Any?, val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Fixes the case id at 1. The cast means a Function0 that is not a Lambda throws
     * ClassCastException. A null function stays null, and branch 1 then gives the argument types
     * it builds no Java-type computation.
     */
    constructor(receiver: ReflectType, function: Function0<*>?) : this(
        1, receiver, function as Lambda<*>?
    )

    /**
     * Every branch returns from inside its own arm. Any id outside 0 to 27, negative ones
     * included, falls to the else arm.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // Finds the one descriptor in the function's container whose mapped JVM signature
                // equals the recorded signature.
                val function = receiver as ReflectedFunction
                val container = function.container
                val name = argument as String
                val signature = function.signature
                val members: Collection<*>
                val functions: List<*>
                // The JVM name for constructors is "<init>", so constructors are searched among
                // the container's constructor descriptors instead of being looked up by name.
                if (name == "<init>") {
                    members = container.constructorDescriptors().toList()
                    functions = members.filter { member ->
                        val constructor = member as ConstructorDescriptor
                        val memberSignature =
                            if (constructor.isPrimary() && InlineClasses.isInlineClass(constructor.containingDeclaration())) {
                                val jvmSignature = SignatureMapper.mapSignature(constructor).asString()
                                require(
                                    jvmSignature.startsWith("constructor-impl") && jvmSignature.endsWith(")V")
                                ) { "Invalid signature of $constructor: $jvmSignature" }
                                // removeSuffix drops only the trailing "V" that the check above
                                // guarantees, so "constructor-impl(I)V" becomes
                                // "constructor-impl(I)" before the class descriptor is appended.
                                val descriptor = jvmSignature.removeSuffix("V")
                                // The !! throws NullPointerException if the containing declaration
                                // has no class id.
                                val classId = ClassIds.classIdOf(constructor.containingDeclaration())!!
                                descriptor + JvmClassNames.descriptorOf(classId.asString())
                            } else {
                                SignatureMapper.mapSignature(constructor).asString()
                            }
                        memberSignature == signature
                    }
                } else {
                    members = container.functions(Name.identifier(name))
                    functions = members.filter {
                        SignatureMapper.mapSignature(it as FunctionDescriptor).asString() == signature
                    }
                }
                // Both zero and several matches fail. The message lists every candidate member,
                // one per line, as rendered by DESCRIBE_MEMBER, or reports that no members were
                // found. On the constructor path that list holds every constructor.
                if (functions.size != 1) {
                    val scope = members.joinToString(
                        separator = "\n",
                        transform = MemberLambdas.DESCRIBE_MEMBER
                    )
                    throw MainStateReceiver(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                                if (scope.isEmpty()) " no members found" else "\n$scope"
                    )
                }
                // single() cannot throw here, since the size was just checked to be exactly 1.
                return functions.single() as FunctionDescriptor
            }

            1 -> {
                // Turns each type argument of the wrapped type into a KTypeProjection, keeping
                // argument order.
                val type = receiver as ReflectType
                val typeArguments = type.type.arguments()
                // Types without arguments return at once, so the shared lazy below is never
                // created.
                if (typeArguments.isEmpty()) {
                    return emptyList<KTypeProjection>()
                }
                // One lazy value is shared by the Java-type computations of all argument entries,
                // so the parameterized arguments are worked out when first needed rather than once
                // for each index. In publication mode, racing threads may each compute it, and the
                // first result stored wins.
                val parameterizedTypeArguments =
                    lazy(LazyThreadSafetyMode.PUBLICATION, ReflectTypeLambda(type, 0))
                return typeArguments.mapIndexed { index, typeArgument ->
                    val projection = typeArgument as TypeProjection
                    // A star projection carries no type, so it maps straight to STAR without
                    // building a ReflectType.
                    if (projection.isStarProjection()) {
                        KTypeProjection.STAR
                    } else {
                        val projectedType = projection.type()
                        // When this ReflectType was built without a Java-type function (argument
                        // null), its argument types get none either.
                        val argumentJavaType =
                            if (argument == null) null else ArgumentTypeLambda(type, index, parameterizedTypeArguments)
                        val argumentType = ReflectType(projectedType, argumentJavaType)
                        // The mapping depends on the declaration order of the projection-kind
                        // enum: ordinal 0 is invariant, 1 is contravariant (in) and 2 is covariant
                        // (out). For example, an "in T" argument with ordinal 1 becomes
                        // contravariant. Reordering that enum would swap variances silently.
                        when (projection.projectionKind().ordinal) {
                            0 -> KTypeProjection.invariant(argumentType)
                            1 -> KTypeProjection.contravariant(argumentType)
                            2 -> KTypeProjection.covariant(argumentType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            2 -> {
                // Renders an annotation as text. Annotation class a.B with values {x=1} gives
                // "@a.B(" plus the entries joined by ", " through ENTRY_TO_STRING, then ")". An
                // empty map gives "@a.B()". For a class with no canonical name, "null" is
                // appended.
                return buildString {
                    append('@')
                    append((receiver as Class<*>).canonicalName)
                    (argument as Map<*, *>).entries.joinTo(
                        buffer = this, prefix = "(", postfix = ")", separator = ", ",
                        transform = AnnotationLambdas.ENTRY_TO_STRING
                    )
                }
            }

            3 -> {
                // Builds an abstract interface descriptor named CLASS_NAME. It is placed under the
                // declaration the factory computes for its module, and its only supertype is that
                // module's Any type.
                val factory = receiver as BuiltInClassFactory
                val containingDeclaration =
                    factory.computeContainingDeclaration.invoke(factory.moduleDescriptor) as DeclarationDescriptor
                val className = BuiltInClassFactory.CLASS_NAME
                val storageManager = argument as StorageManager
                return SimpleClassDescriptor(
                    containingDeclaration,
                    className,
                    Modality.ABSTRACT,
                    ClassKind.INTERFACE,
                    listOf(factory.moduleDescriptor.builtIns.anyType()),
                    storageManager
                ).apply {
                    // The member scope is built over the new descriptor itself, so initialize must
                    // run after construction, which is why it sits inside apply.
                    initialize(BuiltInClassScope(storageManager, this), emptySet<Any>(), null)
                }
            }

            4 -> {
                val builtIns = receiver as JvmBuiltIns
                val builtInsModule = builtIns.builtInsModule()
                // The customizer receives a nested BuiltInsLambda with case 6, which is only
                // handed over here, not invoked.
                return BuiltInsCustomizer(builtInsModule, argument as StorageManager, BuiltInsLambda(builtIns, 6))
            }

            5 -> {
                val customizer = receiver as BuiltInsCustomizer
                // Looks up CLASS_ID in the customizer's module, passing a fresh NotFoundClasses
                // over the same module and storage manager, and returns the found class's default
                // type.
                return ClassLookup.findClass(
                    customizer.builtInsSettings().module,
                    BuiltInClassFactory.CLASS_ID,
                    NotFoundClasses(argument as StorageManager, customizer.builtInsSettings().module)
                ).defaultType()
            }

            6 -> {
                val classDescriptor = receiver as LazyJavaClass
                val context = classDescriptor.context
                val components = context.components as JavaComponents
                // Copies every field of the current components one to one, so the new context is
                // an equal but distinct object. A field added to JavaComponents must also be added
                // here, or this constructor call stops matching.
                val newComponents = JavaComponents(
                    components.storageManager,
                    components.finder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.javaPropertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver
                )
                // The type parameter resolver and the qualifier lazy are passed on unchanged, so
                // the new class resolves type parameters and qualifiers as the old one did.
                val newContext = ResolverContext(
                    newComponents,
                    context.typeParameterResolver as TypeParameterResolver?,
                    context.qualifiersDelegate as Lazy<*>?
                )
                val containingDeclaration = classDescriptor.containingDeclaration()
                // The new class reuses the original's containing declaration and Java class. Its
                // ClassDescriptor parameter is the captured argument, which may be null.
                return LazyJavaClass(
                    newContext,
                    containingDeclaration,
                    classDescriptor.jClass,
                    argument as ClassDescriptor?
                )
            }

            7 -> {
                // Builds a type-alias constructor around the underlying constructor, reusing that
                // constructor's annotations and kind and the alias's source.
                val descriptor = receiver as TypeAliasConstructor
                val storageManager = descriptor.storageManager
                val underlying = argument as ConstructorDescriptorImpl
                val annotations = (underlying as Annotated).annotations
                val underlyingFunction = underlying as FunctionDescriptorImpl
                val kind = underlyingFunction.kind
                val typeAlias = descriptor.typeAlias
                val source = (typeAlias as DeclarationWithSourceImpl).source()
                val constructor = TypeAliasConstructor(
                    storageManager, descriptor.typeAlias, underlying, descriptor, annotations, kind, source
                )
                val deserializedTypeAlias = typeAlias as DeserializedTypeAlias
                // A substitutor exists only when the alias expands to a class. Otherwise the
                // branch returns null, and the constructor built above is discarded.
                val substitutor = if (deserializedTypeAlias.classDescriptor() == null) {
                    null
                } else {
                    TypeSubstitutor.create(deserializedTypeAlias.expandedType())
                }
                if (substitutor == null) {
                    return null
                }
                // Receivers are rewritten through the alias's expanded type. If the underlying
                // function has no dispatch receiver, this stays null.
                val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceivers = underlyingFunction.contextReceiverParameters().map {
                    (it as ReceiverParameter).substitute(substitutor)
                }
                val typeAliasImpl = typeAlias as TypeAliasImpl
                // Type parameters come from the alias, and value parameters and return type come
                // from the descriptor. The returnType!! throws if the descriptor's return type is
                // still unset.
                constructor.initialize(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAliasImpl.declaredTypeParameters(),
                    descriptor.valueParameters(),
                    descriptor.returnType!!,
                    Modality.FINAL,
                    typeAliasImpl.visibility
                )
                return constructor
            }

            8 -> {
                // Returns the default type of the built-in class named by the reference's fully
                // qualified name, taken from the module's built-ins.
                val components = (receiver as ResolverContext).components as JavaComponents
                return components.module.builtIns
                    .builtInClass((argument as BuiltInTypeReference).fqName)
                    .defaultType()
            }

            9 -> {
                // Reading the lazy default qualifiers forces their computation on first use. The
                // annotations are then merged over them, and null defaults are passed through as
                // null.
                val annotations = (argument as DeclarationWithAnnotations).annotations
                val context = receiver as ResolverContext
                val components = context.components as JavaComponents
                val value = (context.defaultQualifiers as Lazy<*>).value as TypeQualifiers?
                return components.annotationTypeQualifierResolver.mergeQualifiers(value, annotations)
            }

            10 -> {
                val context = receiver as ResolverContext
                // Does the same as case 9, except that the annotations arrive directly rather than
                // from a declaration.
                val annotations = argument as Annotations
                val components = context.components as JavaComponents
                val value = (context.defaultQualifiers as Lazy<*>).value as TypeQualifiers?
                return components.annotationTypeQualifierResolver.mergeQualifiers(value, annotations)
            }

            11 -> {
                // Wraps the Java package in a lazy package fragment that uses the provider's
                // resolver context.
                return LazyPackageFragment((receiver as JavaPackageProvider).context, argument as JavaPackage)
            }

            12 -> {
                val finder = ((receiver as ResolverContext).components as JavaComponents).finder
                val packageFqName = (argument as PackageScope).ownerPackage.fqName
                // No known class names are reported for any package.
                return null
            }

            13 -> {
                val receiver = receiver as Context
                val name = (argument as PreferenceStoreDelegate).name
                // Uses the application context, so the path does not depend on which Context was
                // captured. A store named "settings" maps to
                // filesDir/datastore/settings.preferences_pb.
                return File(
                    receiver.applicationContext.filesDir, "datastore/$name.preferences_pb"
                )
            }

            14 -> {
                // Reading the owner lazy forces it. An owner that supplies a default factory wins.
                // A null owner, or one without a default factory, falls back to the fragment's own
                // factory.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as BackgroundFragment).defaultViewModelProviderFactory
            }

            // Cases 15 to 24 repeat case 14's owner-first choice of factory, each casting the
            // receiver to a different fragment type.
            15 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as FrameFragment).defaultViewModelProviderFactory
            }

            16 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as LanguageFragment).defaultViewModelProviderFactory
            }

            17 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as MainFragment).defaultViewModelProviderFactory
            }

            18 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as MovieDetailFragment).defaultViewModelProviderFactory
            }

            19 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as PolicyFragment).defaultViewModelProviderFactory
            }

            20 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as PreviewFragment).defaultViewModelProviderFactory
            }

            21 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as ProjectFragment).defaultViewModelProviderFactory
            }

            22 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as ResultFragment).defaultViewModelProviderFactory
            }

            23 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as SplashFragment).defaultViewModelProviderFactory
            }

            24 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as TemplateFragment).defaultViewModelProviderFactory
            }

            25 -> {
                val context = (receiver as MemberDeserializer).context
                // Loads the annotations of a serialized type, resolving names through the member
                // deserializer's own name resolver.
                return (context.components as DeserializationComponents).annotationLoader.loadAnnotations(
                    argument as TypeProto, context.nameResolver as NameResolver
                )
            }

            26 -> {
                val deserializedClass = receiver as DeserializedClass
                val annotationLoader =
                    (deserializedClass.context.components as DeserializationComponents).annotationLoader
                val proto = argument as MemberProto
                // Loads a member's annotations against the class's proto container and copies them
                // into a list.
                return annotationLoader.loadMemberAnnotations(deserializedClass.protoContainer, proto).toList()
            }

            27 -> {
                // Calls the wrapped type's computation function directly rather than reading
                // through the wrapper, then refines the result with the captured refiner.
                val type = ((argument as LazyWrappedType).computation as Function0<*>).invoke() as TypeMarker
                val refined = (receiver as TypeRefiner).refine(type)
                return refined
            }

            else -> {
                // Reading the supertypes lazy forces it, and a null list is treated as empty, so
                // the result is then an empty list. Each supertype is refined with the refiner
                // passed as the argument.
                val supertypes = ((receiver as CapturedTypeConstructor).supertypes as Lazy<*>).value as List<*>?
                return (supertypes ?: emptyList<Any?>())
                    .map { (it as UnwrappedType).refine(argument as TypeRefiner) }
            }
        }
    }
}
