/*
 * A one-argument function whose behaviour is chosen by kind, with first and second cast to a
 * different type in each branch. invoke(Any?) routes kinds 1, 11 and 12 to invoke(Throwable?), and
 * kinds 5 and 10 to lookupClass. The other numbered kinds each compute a result inline. Kinds 2, 3
 * and any kind above 12 fall into the last branch, which calls target.d() under a lock. Every cast
 * assumes the captured values match the kind, so a mismatch throws ClassCastException.
 */
package q1

import al.d1_2
import app.ads3.jb_2
import java.util.concurrent.CancellationException
import q0.h1_2

/**
 * Single-argument function object that dispatches on [kind] to one of several unrelated callbacks,
 * using [first] and [second] as their captured values.
 */
class TwoCaptureLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Kind 5 tries three sources in a fixed order: names in scope.r, then names in scope.s, then
     * fields in the map scope.t. Any other kind looks up a proto in members.b instead. Null is
     * returned whenever the matched source yields nothing.
     */
    fun lookupClass(name: jk.f_2): lj.g_2? {
        var result: lj.g_2? = null
        when (kind) {
            5 -> {
                val scope = first as xj.o_2
                // scope.r is invoked on every call. A name found here is never checked against
                // scope.s or scope.t, even when the finder returns null.
                val contains = (scope.r.invoke() as Set<*>).contains(name)
                val owner = scope.n
                if (contains) {
                    val context = second as t3.h_2
                    val finder = (context.a as wj.a_2).b
                    // The !! throws NullPointerException if the owner has no class id.
                    val ownerClassId = qk.c_2.f(owner)!!
                    val nestedClassId = ownerClassId.d(name)
                    val outerClass = scope.o
                    val javaClass = finder.a(tj.r_2(nestedClassId, outerClass, 2))
                    if (javaClass != null) {
                        result = xj.i_2(context, owner, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val context = second as t3.h_2
                    // The builder collects whatever classes the extension at .x generates for this
                    // owner and name.
                    val builder = ki.e_2(0, 1, null)
                    ((context.a as wj.a_2).x as rk.a_2).c(context, owner, name, builder)
                    val generated = kotlin.collections.u_2.a(builder)
                    // With zero generated classes the result stays null, with one it is that
                    // class, and with two or more the lookup throws, listing them all.
                    val size = generated.f()
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        result = generated.single() as lj.g_2
                    }
                } else {
                    // This runs only when the name is in neither set. A name missing from the map
                    // gives null.
                    val field = (scope.t.invoke() as Map<*, *>)[name] as rj.v_2?
                    if (field != null) {
                        val context = second as t3.h_2
                        val storage = context.e()
                        val valuesFactory = xj.n_2(scope, 2)
                        val lockBasedStorage = storage as zk.p_2
                        val values = zk.k_2(lockBasedStorage, valuesFactory)
                        result = oj.u_2.u0(
                            context.e(),
                            scope.n,
                            name,
                            values,
                            q8.a_2.x(context, field),
                            ((context.a as wj.a_2).j as x7.b_2).g(field)
                        )
                    }
                }
                return result
            }
            else -> {
                // This branch serves every kind except 5, including kind 10 routed from invoke.
                val members = first as m.f_2
                val proto = (members.b as Map<*, *>)[name] as ek.t_2?
                if (proto != null) {
                    val owner = second as yk.j_2
                    result = oj.u_2.u0(
                        owner.l.j(),
                        owner,
                        name,
                        members.d as zk.r_2,
                        yk.a_2(owner.l.j(), c1.a_2(16, owner, proto)),
                        lj.w0_2.a
                    )
                }
                return result
            }
        }
    }

    /**
     * This dispatches on kind. Each branch casts the argument to the type that branch expects, so
     * an argument of the wrong type throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = o as m0_2
                // builder.a(h1_2.n) is applied on every kind 0 call, before any graph check.
                builder.a(h1_2.n)
                val destination = first as e0_2
                val controller = second
                // Pop up to the start destination when navigating into a different graph.
                var changingGraphs = false
                if (destination is g0_2) {
                    val navController = controller as w_2
                    // changingGraphs is true only when no element of the sequence built from the
                    // destination equals navController.f()?.b.
                    changingGraphs = (il.n_2.e(h1_2.p, destination) as Sequence<*>).none {
                        it == navController.f()?.b
                    }
                }
                if (changingGraphs) {
                    val graph = (controller as w_2).c
                        ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                    val startNode = graph.n(graph.l, true)
                    // The id taken from the start node's sequence becomes builder.d. The popUpTo
                    // options are run on a fresh y0_2, and its a is copied into builder.e.
                    val startId = (il.r_2.m(il.n_2.e(h1_2.q, startNode)) as e0_2).h
                    val popUpTo = h1_2.o
                    builder.d = startId
                    val popUpToBuilder = y0_2()
                    popUpTo.invoke(popUpToBuilder)
                    builder.e = popUpToBuilder.a
                }
                return Unit
            }
            1 -> {
                // A non-Throwable argument throws here, before the overload runs.
                invoke(o as Throwable?)
                return Unit
            }
            4 -> {
                val accessorName = o as jk.f_2
                val function = first as oj.s0_2
                // If the captured function has this exact name, a one-element collection holding
                // it is returned. Otherwise the result of w comes first, followed by the list from
                // v.
                return if (function.name == accessorName) {
                    kotlin.collections.u_2.b(function) as Collection<*>
                } else {
                    val scope = second as xj.o_2
                    val list = xj.o_2.v(scope, accessorName)
                    xj.o_2.w(scope, accessorName) + list
                }
            }
            5 -> return lookupClass(o as jk.f_2)
            6 -> {
                val request = o as xj.r_2
                val scope = first as xj.v_2
                // The class id is built from scope.o.e and the request's a, and it is used again
                // in the Java fallback below.
                val classId = jk.b_2(scope.o.e, request.a)
                val context = second as t3.h_2
                var javaClass = request.b
                val kotlinClass: ck.w_2?
                if (javaClass != null) {
                    val classFinder = (context.a as wj.a_2).c
                    val metadataVersion = com.bumptech.glide.c_2.r((scope.b.a as wj.a_2).d.c().c)
                    val reflectFinder = classFinder as qj.d_2
                    val fqName = (javaClass as rj.p_2).d()
                    kotlinClass = if (fqName != null) {
                        val klass = b3.f_2.O(reflectFinder.a, fqName.b())
                        if (klass != null) {
                            val reflectClass = ai.c_2.d(klass)
                            if (reflectClass != null) ck.w_2(reflectClass) else null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    val classFinder = (context.a as wj.a_2).c
                    val metadataVersion = com.bumptech.glide.c_2.r((scope.b.a as wj.a_2).d.c().c)
                    kotlinClass = (classFinder as qj.d_2).a(classId, metadataVersion)
                }
                val binaryClass: ck.b0_2? = kotlinClass?.j
                val binaryClassId: jk.b_2? = if (binaryClass != null) (binaryClass as qj.c_2).a() else null
                var result: Any? = null
                // Resolution continues only when no binary class id exists, or when both k() and c
                // are false. Otherwise the result is null.
                if (binaryClassId == null || !binaryClassId.k() && !binaryClassId.c) {
                    // lookup starts as xj.t_2.f. It becomes xj.s_2 when the binary class has kind
                    // CLASS and its data deserializes to a descriptor. It becomes xj.u_2.f for any
                    // other kind. It stays xj.t_2 when binaryClass is null or the descriptor is
                    // null.
                    var lookup: jb_2 = xj.t_2.f
                    if (binaryClass != null) {
                        val reflectClass = binaryClass as qj.c_2
                        if ((reflectClass.b.e as dk.a_2) == dk.a_2.CLASS) {
                            val deserialization = (scope.b.a as wj.a_2).d
                            val classData = deserialization.g(binaryClass)
                            val descriptor: lj.g_2? = if (classData == null) {
                                null
                            } else {
                                val components = deserialization.c()
                                val id = reflectClass.a()
                                components.t.a(id, classData)
                            }
                            if (descriptor != null) {
                                lookup = xj.s_2(descriptor)
                            }
                        } else {
                            lookup = xj.u_2.f
                        }
                    }
                    // xj.s_2 yields its descriptor and xj.u_2 yields null. xj.t_2 falls back to a
                    // Java class, accepted only if its fqName is non-null, d() is false and e()
                    // equals scope.o.e. Any other lookup type throws.
                    if (lookup is xj.s_2) {
                        result = lookup.f
                    } else if (lookup !is xj.u_2) {
                        if (lookup !is xj.t_2) {
                            throw ji.l_2()
                        }
                        if (javaClass == null) {
                            javaClass = (context.a as wj.a_2).b.a(tj.r_2(classId, null, 4))
                        }
                        val fqName: jk.c_2? = if (javaClass != null) (javaClass as rj.p_2).d() else null
                        if (fqName != null && !fqName.d() && fqName.e() == scope.o.e) {
                            result = xj.i_2(context, scope.o, javaClass, null)
                        }
                    }
                }
                return result
            }
            7 -> {
                // Qualifiers stored in the table's map win over the defaults. For example, with
                // three defaults and no map entry, index 1 returns defaults[1], while index 5 or
                // -1 returns bk.c_2.e.
                val index = (o as Number).toInt()
                val table = first as bk.q_2?
                if (table != null) {
                    val map = table.a
                    if (map != null) {
                        val qualifiers = (map as Map<*, *>)[index] as bk.c_2?
                        if (qualifiers != null) {
                            return qualifiers
                        }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val defaults = second as Array<bk.c_2>
                return if (index >= 0 && index <= defaults.lastIndex) defaults[index] else bk.c_2.e
            }
            8 -> {
                val parts = first as gd.i_2
                val type = (second as bk.a_2).a
                val annotation = o as mj.c_2
                // d() is called only for its effect, and its return value is discarded.
                if (annotation is vj.g_2) {
                    annotation.d()
                }
                if (annotation is xj.f_2) {
                    // An early true is returned when g is set or parts.f is TYPE_PARAMETER_BOUNDS,
                    // even if type is null.
                    if (annotation.g || (parts.f as tj.c_2) == tj.c_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Past the early return, true is possible only when type is non-null, G(type)
                // holds, a qualifier resolves and its targets include "TYPE".
                if (type != null && ij.j_2.G(type as al.a0_2)) {
                    val resolver = parts.b()
                    val qualifier = resolver.d(annotation, ij.n_2.t)
                    // Only qualifiers whose targets include TYPE count here.
                    var hasTypeTarget = false
                    if (qualifier != null) {
                        val targets = resolver.a(qualifier, false)
                        hasTypeTarget = targets.any { (it as String) == "TYPE" }
                    }
                    return hasTypeTarget
                }
                return false
            }
            9 -> {
                val info = o as bk.a_2
                val parts = first as gd.i_2
                var result: Any? = null
                // When parts.c is set and the type has a flexible form, null is returned without
                // building any per-argument info.
                if (parts.c) {
                    val type = info.a
                    val flexible: al.e0_2? = if (type != null) {
                        val typeSystem = second as dl.k_2
                        val flexibleType = typeSystem.s(type)
                        if (flexibleType != null) typeSystem.T(flexibleType) else null
                    } else {
                        null
                    }
                    if (flexible != null) {
                        return result
                    }
                }
                val type = info.a
                if (type != null) {
                    val typeSystem = second as dl.k_2
                    val constructor = typeSystem.p(type)
                    if (constructor != null) {
                        val parameters = typeSystem.e0(constructor)
                        if (parameters != null) {
                            // zip stops at the shorter list, so 2 parameters and 3 arguments give
                            // 2 entries. A star projection gets a null type with the default
                            // qualifiers. Any other argument gets its own type, with qualifiers
                            // merged from the defaults and its annotations.
                            result = (parameters as Iterable<*>).zip(typeSystem.i0(info.a) as Iterable<*>) { parameter, argument ->
                                val typeParameter = parameter as dl.j_2
                                val typeArgument = argument as d1_2
                                val isStar = typeSystem.c(typeArgument)
                                val defaultQualifiers = info.b
                                if (isStar) {
                                    bk.a_2(null, defaultQualifiers, typeParameter)
                                } else {
                                    val argumentType = typeSystem.K(typeArgument)
                                    val qualifiers = parts.b().b(defaultQualifiers, argumentType.annotations)
                                    bk.a_2(argumentType, qualifiers, typeParameter)
                                }
                            }
                        }
                    }
                }
                // The result is null when the type, its constructor or its parameter list is null.
                return result
            }
            10 -> return lookupClass(o as jk.f_2)
            11 -> {
                invoke(o as Throwable?)
                return Unit
            }
            12 -> {
                invoke(o as Throwable?)
                return Unit
            }
            else -> {
                val lock = first as dm.i_2
                val target = second as com.bumptech.glide.m_2
                // target.d() runs while the monitor of lock is held, so it is serialized with
                // other code synchronized on the same object.
                synchronized(lock) {
                    target.d()
                }
                return Unit
            }
        }
    }

    /**
     * For kind 1, d is set to true before the future is touched. a, b and c are cleared only when
     * cancel, j or i returns true. Kind 11 removes the runnable from the handler, and kind 12 and
     * any other kind call e with second.
     */
    fun invoke(throwable: Throwable?) {
        when (kind) {
            1 -> {
                val completer = first as v.i_2
                if (throwable != null) {
                    // A CancellationException cancels the future with interruption instead of
                    // passing the exception to j.
                    if (throwable is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.j(throwable)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // The value from second is read only when no throwable was passed.
                    val value = (second as kl.j0_2).b()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.i(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            11 -> (first as ll.d_2).b.removeCallbacks(second as Runnable)
            else -> (first as sl.d_2).e(second)
        }
    }
}
