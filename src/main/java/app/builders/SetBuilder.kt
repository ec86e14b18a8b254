package app.builders

import java.io.Serializable
import kotlin.collections.AbstractMutableSet

/**
 * Mutable set whose elements are the keys of a MapBuilder; every query and change goes through
 * that backing map.
 */
class SetBuilder<E>(
    private val backing: MapBuilder<E, *>
) : AbstractMutableSet<E>(), Serializable {

    /** Creates an empty set backed by a new map builder. */
    constructor() : this(MapBuilder<E, Any>())

    /** Creates an empty set backed by a map builder with the specified initial capacity. */
    constructor(initialCapacity: Int) : this(MapBuilder<E, Any>(initialCapacity))

    /** Builds a set with the elements added to this builder. */
    fun build(): Set<E> {
        // Returns this same object rather than a copy, so the built set and the builder share one
        // backing map.
        backing.build()
        return this
    }

    /**
     * Adds the specified element to this mutable set.
     *
     * @return `true` if the element has been added, `false` if the element was already contained in
     * the set
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    /**
     * Adds all of the specified elements to this mutable set.
     *
     * @return `true` if any of the specified elements were added to the collection, `false` if all
     * the elements were already contained in the set
     */
    override fun addAll(elements: Collection<E>): Boolean {
        // Checked once before any element is added, so the check also applies when elements is
        // empty.
        backing.ensureMutable()
        return super.addAll(elements)
    }

    /** Removes all elements from this set. */
    override fun clear() = backing.clear()

    /** Checks if the element is present in this set. */
    override fun contains(element: E): Boolean = backing.containsKey(element)

    /**
     * Counts the keys in the backing map, so it is never larger than the map.
     */
    override val size: Int
        get() = backing.size

    /** Checks whether the set is empty. */
    override fun isEmpty(): Boolean = backing.isEmpty()

    /** Returns an iterator over the mutable set. */
    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    /**
     * Removes the specified element from this mutable set.
     *
     * @return `true` if the element has been removed, `false` if the element wasn't contained in the
     * set
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    /**
     * Removes all of the specified elements from this mutable set.
     *
     * @return `true` if any of the specified elements were removed from the collection, `false` if
     * none of the elements were contained in the set
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        // As in addAll, the check runs even if nothing would be removed.
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    /**
     * Retains only the elements in this mutable set that are contained in the specified [elements]
     * collection. If this set is modified as the result of the call it returns `true`.
     *
     * @return `true` if any of the specified elements were removed from the collection, `false` if
     * all the elements of the set were contained in the collection
     */
    override fun retainAll(elements: Collection<E>): Boolean {
        // Checked up front, even when every element would be kept.
        backing.ensureMutable()
        return super.retainAll(elements)
    }
}
