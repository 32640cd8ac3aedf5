/*
 * Accumulates ps1 constraints in insertion order, keeping duplicates as added.
 */
package unnamed

class ConstraintList {
    val constraints: ArrayList<ps1> = arrayListOf()

    fun addConstraint(constraint: ps1) {
        this.constraints.add(constraint)
    }
}
