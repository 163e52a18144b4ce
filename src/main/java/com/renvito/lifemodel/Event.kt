package com.renvito.lifemodel

class Event<out T>(private val content: T) {

    private  val hasBeenHandled = mutableSetOf<String>()

    /***
     * Returns the content, or null if it was already taken within the current millisecond.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled.contains(System.currentTimeMillis().toString())) {
            null
        } else {
            hasBeenHandled.add(System.currentTimeMillis().toString())
            content
        }
    }

    /***
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
