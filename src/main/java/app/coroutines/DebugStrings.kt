package app.coroutines

/** Simple name of the object's class, for toString. */
internal val Any.classSimpleName: String get() = this::class.java.simpleName

/** Identity hash of the object in hex, for toString. */
internal val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))
