package app.common

interface IntCallback {

    fun accept(value: Int)
}
