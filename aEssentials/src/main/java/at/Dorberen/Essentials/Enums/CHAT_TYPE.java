/*
 * Reasons a chat message was cancelled, passed along with ChatCancelEvent.
 */
package at.Dorberen.Essentials.Enums;

public enum CHAT_TYPE {
    CENSOR, ANTIAD
}
