package app.coroutines

/** Simple name of the object's class, for toString. */
internal val Any.classSimpleName: String get() = this::class.java.simpleName
