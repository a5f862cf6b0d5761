/*
 * Same predicate as MemberSyntheticFilter: true for synthetic Member instances.
 */
package tornevel

import java.lang.reflect.Member

internal val SyntheticMemberFilter = Member::isSynthetic
