// Stand-in for the game's client main: starts the mod as the game with Fabric does, joins a world and takes the player's lines.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1102;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_7157;

public class Main {
    public static void main(String[] args) throws IOException {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        class_310 client = class_310.method_1551();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.split(" ");
            String rest = line.substring(line.indexOf(' ') + 1);
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), new FabricClientCommandSource() {});
                } else if (words[0].equals("play")) {
                    int colon = words[1].indexOf(':');
                    // An id without a colon throws here and the error is printed, while
                    // Minecraft's identifier parsing gives such an id the minecraft namespace.
                    class_2960 id = new class_2960(words[1].substring(0, colon), words[1].substring(colon + 1));
                    // Plays nothing, unlike the game: it prints the volume that a new instance at
                    // volume 1 reports for the named category.
                    for (class_3419 category : class_3419.values())
                        if (category.name.equals(words[2]))
                            System.out.println("volume: " + new class_1102(id, category, 1f).method_4781());
                } else if (line.equals("modmenu")) {
                    client.method_1507(loader.getEntrypoints("modmenu", ModMenuApi.class).get(0)
                            .getModConfigScreenFactory().create(client.field_1755));
                } else if (words[0].equals("set")) {
                    ((ConfigScreen) client.field_1755).entry(rest.substring(0, rest.indexOf('='))).set(rest.substring(rest.indexOf('=') + 1));
                } else if (words[0].equals("reset")) {
                    ((ConfigScreen) client.field_1755).entry(rest).reset();
                } else if (line.equals("save")) {
                    ((ConfigScreen) client.field_1755).save();
                } else if (line.equals("close")) {
                    ((ConfigScreen) client.field_1755).close();
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            System.out.println("Screen: " + client.field_1755);
        }
    }
}
