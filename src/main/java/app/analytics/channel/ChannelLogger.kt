/*
 * Declares no members, so implementing it requires no methods.
 */
package app.analytics.channel

interface ChannelLogger
