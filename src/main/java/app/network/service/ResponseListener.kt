/*
 * An empty marker interface; implementing it requires no methods.
 */
package app.network.service

interface ResponseListener
