/*
 * Predicate that is true when a reflected Member is synthetic.
 */
package tornevel

import java.lang.reflect.Member

internal val MemberSyntheticFilter = Member::isSynthetic
