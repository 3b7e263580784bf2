/*
 * Pairs a work spec id with that work's progress Data.
 */
package work.impl

import androidx.work.Data

class WorkProgress(
	val workSpecId: String,
	val progress: Data
)
