// Stand-in for the Aurora IMUI chat input (cn.jiguang.imui:chatinput, not served by the registry): a picked file, named by the
// OnMenuClickListener.onSendFiles signature; the input here picks no files itself, so it has no members.
package cn.jiguang.imui.chatinput.model;

public class FileItem {
}
