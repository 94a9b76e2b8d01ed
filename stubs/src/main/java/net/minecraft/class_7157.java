// Stand-in for Minecraft's command registry access, only passed along.
package net.minecraft;

public class class_7157 {
}
