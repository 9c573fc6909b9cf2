package app.core.di

/**
 * Base of the application component.
 */
interface CoreComponent
