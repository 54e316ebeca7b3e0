/*
 * Immutable value holding four non-null strings, compared field by field.
 */
package com.galdarix.smart.manufacture.entity

data class Task(val title: String, val task: String, val submitter: String, val date: String)
