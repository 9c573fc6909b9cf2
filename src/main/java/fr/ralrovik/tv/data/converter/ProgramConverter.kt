/*
 * Copies a Program's id, name (as title) and logo URL into a ProgramContent; null input yields
 * null fields.
 */
package fr.ralrovik.tv.data.converter

import fr.ralrovik.tv.data.content.ProgramContent
import fr.ralrovik.tv.data.model.Program

class ProgramConverter{
    fun toProgramContent(program: Program?): ProgramContent{
        return ProgramContent(
            id = program?.programId,
            title = program?.programName,
            logoUrl = program?.logoUrl
        )
    }
}
