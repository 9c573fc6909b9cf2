/*
 * Declares Csa as an empty class with no fields or methods.
 */
package fr.ralrovik.tv.data.model

class Csa
