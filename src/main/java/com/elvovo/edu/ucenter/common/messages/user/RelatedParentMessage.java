/*
 * Adds no fields; it reads the same envelope as Message under its own type.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;

public class RelatedParentMessage extends Message {
}
