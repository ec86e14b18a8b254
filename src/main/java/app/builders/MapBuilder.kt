package app.builders

import java.io.Serializable

/**
 * Mutable map of keys in insertion order that backs SetBuilder. Once built, every change fails.
 */
class MapBuilder<K, V> private constructor(
    private val backing: LinkedHashMap<K, V?>
) : Serializable {

    private var isReadOnly = false

    /** Creates an empty map builder. */
    constructor() : this(LinkedHashMap())

    /** Creates an empty map builder with the specified initial capacity. */
    constructor(initialCapacity: Int) : this(LinkedHashMap(initialCapacity))

    val size: Int
        get() = backing.size

    fun isEmpty(): Boolean = backing.isEmpty()

    fun containsKey(key: K): Boolean = backing.containsKey(key)

    /** Makes this builder read-only. */
    fun build() {
        ensureMutable()
        isReadOnly = true
    }

    /** Throws if the builder has been built. */
    fun ensureMutable() {
        if (isReadOnly) throw UnsupportedOperationException("The builder has been built")
    }

    /** Adds the key with no value: its index if added, -1 if it was already there. */
    fun addKey(key: K): Int {
        ensureMutable()
        if (backing.containsKey(key)) return -1
        backing[key] = null
        return backing.size - 1
    }

    /** Removes the key: 0 if removed, -1 if it was not there. */
    fun removeKey(key: K): Int {
        ensureMutable()
        if (!backing.containsKey(key)) return -1
        backing.remove(key)
        return 0
    }

    fun clear() {
        ensureMutable()
        backing.clear()
    }

    /** Iterates the keys; removing through it fails once built. */
    fun keysIterator(): MutableIterator<K> {
        val keys = backing.keys.iterator()
        return object : MutableIterator<K> {
            override fun hasNext() = keys.hasNext()
            override fun next() = keys.next()
            override fun remove() {
                ensureMutable()
                keys.remove()
            }
        }
    }
}
