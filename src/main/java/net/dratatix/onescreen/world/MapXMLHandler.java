/*
 * Builds a GameMap from a map XML document as SAX events arrive. The map element must come first,
 * since it creates result and sets the width and height that every later data element is read
 * against. A layer element selects which tile arrays the next data element fills. characters
 * collects that element's Base64 text into buffer, and endElement then decodes it, gunzips it, and
 * fills the raw index array plus the matching Tile id array through getTileID. Object elements
 * become game entities through the factories as soon as they start.
 */
package net.dratatix.onescreen.world;

import com.artemis.Entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import net.dratatix.onescreen.game.factory.EffectFactory;
import net.dratatix.onescreen.game.factory.MiscFactory;
import net.dratatix.onescreen.game.factory.MobFactory;
import net.dratatix.onescreen.world.tile.Tile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MapXMLHandler extends DefaultHandler {
	/**
	 * Maps a character code to its 6-bit Base64 value, filled in the static block below; -1 marks
	 * characters such as padding '=', spaces and line breaks, which decodeBase64 skips.
	 */
	private static byte[] baseCodes = new byte[256];

	/**
	 * Set when the map element starts and null until then, so a data element ending before any map
	 * element throws a NullPointerException on result.height.
	 */
	public GameMap result;

	/**
	 * 0, 1 and 2 select the background, foreground and overlay arrays in endElement; with -1 or
	 * any other value the decoded tiles are read and dropped.
	 */
	private int currentLayer = 0;
	/**
	 * Text is collected only while this is non-null. Each data start resets it to empty, or to null
	 * if the data is rejected.
	 */
	private char[] buffer;

	private String currentType = "";
	private Entity currentEntity = null;

	static {
		// Every code starts invalid, so only the 64 alphabet characters set below decode.
		for (int i = 0; i < 256; i ++) {
			baseCodes[i] = -1;
		}

		// Standard Base64 alphabet order: A-Z give 0 to 25, a-z give 26 to 51, digits give 52 to
		// 61, then '+' is 62 and '/' is 63; for example 'c' maps to 26 + 2 = 28.
		for (int i = 'A'; i <= 'Z'; i ++) {
			baseCodes[i] = (byte) (i - 'A');
		}

		for (int i = 'a'; i <= 'z'; i ++) {
			baseCodes[i] = (byte) (26 + i - 'a');
		}

		for (int i = '0'; i <= '9'; i ++) {
			baseCodes[i] = (byte) (52 + i - '0');
		}

		baseCodes['+'] = 62;
		baseCodes['/'] = 63;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Lowercasing makes element matching case-insensitive, so MAP and map are treated alike.
		qName = qName.toLowerCase();

		switch (qName) {
		case "properties":
			break;
		case "property":
			break;
		case "map":
			// Replaces any earlier map; both attributes must parse as integers or parseInt throws
			// NumberFormatException.
			result = new GameMap(Integer.parseInt(attributes.getValue("width")), Integer.parseInt(attributes.getValue("height")));
			break;
		case "layer":
			// Names not listed here leave currentLayer unchanged. The following data then lands in
			// the last selected layer, which is background at the start. "meta" selects no layer.
			switch (attributes.getValue("name").toLowerCase()) {
			case "meta":
				currentLayer = -1;
				break;
			case "background":
				currentLayer = 0;
				break;
			case "foreground":
				currentLayer = 1;
				break;
			case "overlay":
				currentLayer = 2;
				break;
			}
			break;
		case "data":
			// Both attributes must be present, because getValue returns null for a missing one.
			// Rejected data keeps no buffer, so its text is neither collected nor decoded.
			buffer = null;
			if (!attributes.getValue("encoding").equalsIgnoreCase("base64")) {
				System.err.println("[Map XML Handler] Start Element: Map data not in base64 encoding.");
				return;
			}
			if (!attributes.getValue("compression").equalsIgnoreCase("gzip")) {
				System.err.println("[Map XML Handler] Start Element: Map data not in gzip compression.");
				return;
			}
			buffer = new char[0];
			break;
		case "object":
			// Coordinates are passed in the document's units and parseEntity scales them; a
			// missing x or y reaches parseDouble as null and throws.
			parseEntity(
					attributes.getValue("type"),
					Double.parseDouble(attributes.getValue("x")),
					Double.parseDouble(attributes.getValue("y")),
					// A point object, such as a spawn marker, has no width or height.
					Double.parseDouble(attributes.getValue("width") == null ? "0" : attributes.getValue("width")),
					Double.parseDouble(attributes.getValue("height") == null ? "0" : attributes.getValue("height")));
			break;
		default:
			// properties and property are skipped without a message; any other unknown element is
			// only logged, not rejected.
			System.out.println("[Map XML Handler] Start Element: Unhandled element: " + qName);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		qName = qName.toLowerCase();

		switch (qName) {
		case "data":
			// A rejected data start leaves buffer null, so nothing is decoded for that element.
			if (buffer == null) break;
			byte[] decoded = decodeBase64(buffer);

			// Try-with-resources closes the stream; a corrupt gzip header or body surfaces as an
			// IOException that is printed, and the tiles written before it stay in place.
			try (GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(decoded))) {

				// Each tile is a little-endian 32-bit index, 1-based (0 means empty).
				for (int y = 0; y < result.height; y ++) {
					for (int x = 0; x < result.width; x ++) {
						// Example: bytes 05 00 00 00 give index 5, stored as 4, which getTileID
						// maps to grass; an empty cell, index 0, is stored as -1 and maps to air.
						int index = 0;
						index |= gzipStream.read();
						index |= gzipStream.read() << 8;
						index |= gzipStream.read() << 16;
						index |= gzipStream.read() << 24;

						if (currentLayer == 0) {
							// Cells are row-major: with width 40, x = 3 and y = 2 land at 2 * 40 +
							// 3 = 83.
							result.background[y * result.width + x] = index - 1;
							result.bgtiles[y * result.width + x] = getTileID(index - 1);
						} else if (currentLayer == 1) {
							result.foreground[y * result.width + x] = index - 1;
							result.tiles[y * result.width + x] = getTileID(index - 1);

							if (index - 1 == 1223) { // Put a branch tile behind the beehive tile.
								// This writes into the background Tile array, so a background
								// layer decoded after the foreground would overwrite the branch;
								// it stays only if background comes before foreground.
								result.bgtiles[y * result.width + x] = Tile.branch.id;
							}
						} else if (currentLayer == 2) {
							result.overlay[y * result.width + x] = index - 1;
							result.oltiles[y * result.width + x] = getTileID(index - 1);
						}

					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case "object":
			break;
		default:
			System.out.println("[Map XML Handler] End Element: Unhandled element: " + qName);
		}
	}

	/**
	 * SAX may split one text node over several calls, so each chunk is appended rather than
	 * replacing the buffer. Text is kept only while buffer is non-null; buffer is not cleared when
	 * data ends, and the reset at the next data start is what keeps earlier text out of it.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (buffer != null) {
			int bufferLength = buffer.length;
			// Grows the array by exactly the chunk length, so it ends up holding the joined text
			// with no spare capacity.
			buffer = Arrays.copyOf(buffer, bufferLength + length);
			System.arraycopy(ch, start, buffer, bufferLength, length);
		}
	}

	/**
	 * Picks a factory call by the lowercased type and stores the created entity in currentEntity;
	 * objects without a type are skipped.
	 */
	private void parseEntity(String type, double x, double y, double width, double height) {
		if (type == null) return;

		type = type.toLowerCase();

		currentType = type;

		// Every value is scaled by 1/8 before creation, so an object at x = 40, y = 16 is created
		// at 5.0, 2.0.
		x /= 8;
		y /= 8;
		width /= 8;
		height /= 8;

		if (type.equals("avatar")) {
			currentEntity = MobFactory.createAvatar(x, y);
		} else if (type.equals("spawner")) {
			currentEntity = MiscFactory.createUndeadSpawner(x, y);
		} else if (type.equals("slimespawner")) {
			currentEntity = MiscFactory.createSlimeSpawner(x, y);
		} else if (type.equals("batspawner")) {
			currentEntity = MiscFactory.createBatSpawner(x, y);
		} else if (type.equals("glint")) {
			// Glints create no entity.
		} else if (type.equals("fire")) {
			currentEntity = EffectFactory.createCampFire(x, y);
		} else if (type.equals("smoke")) {
			currentEntity = EffectFactory.createCampSmoke(x, y);
		} else if (type.equals("furnacefire")) {
			currentEntity = EffectFactory.createFurnaceFire(x, y);
		} else if (type.equals("furnacesmoke")) {
			currentEntity = EffectFactory.createFurnaceSmoke(x, y);
		} else {
			// Unknown types are only logged, and currentEntity keeps the entity from the previous
			// object.
			System.out.println("[Map XML Handler] Parse Entity: " + type + " is not yet implemented.");
		}
	}

	/**
	 * Maps a tileset index to a Tile id through a fixed case table. Any index not listed,
	 * including -1 for empty cells, yields air; for example 1223 yields beehive and 897 yields
	 * branch.
	 */
	private byte getTileID(int tileIndex) {
		byte result = Tile.air.id;

		switch (tileIndex) {
		case 0: 								case 1: 								case 2: 								case 3: 								case 4: 								case 5: 								case 320: 								case 321: 								case 329: 								case 330: 								case 350: 								case 352: 								case 354: 								case 356: 								case 358: 								case 365: 								case 387: 								case 389: 								case 391: 								case 450: 								case 452: 								case 454: 								case 456: 								result = Tile.grass.id;
			break;
		case 6: 								case 7: 								case 8: 								case 9: 								case 10: 								case 11: 								result = Tile.bggrass.id;
			break;
		case 12: 								case 13: 								result = Tile.mushroom.id;
			break;
		case 14: 								case 15: 								result = Tile.pebble.id;
			break;
		case 16: 								case 17: 								case 18: 								case 260: 								case 904: 								case 905: 								case 968: 								case 969: 								case 970: 								case 971: 								case 972: 								case 973: 								case 974: 								case 975: 								case 1034: 								case 1035: 								case 1036: 								case 1037: 								case 1038: 								case 1039: 								case 1098: 								case 1099: 								case 1100: 								case 1101: 								case 1102: 								case 1103: 								result = Tile.misc.id;
			break;
		case 19: 								case 20: 								case 21: 								case 83: 								case 84: 								case 85: 								result = Tile.cotton.id;
			break;
		case 23: 								case 24: 								case 25: 								case 26: 								case 27: 								case 88: 								case 89: 								case 90: 								case 91: 								case 92: 								result = Tile.bgcave.id;
			break;
		case 64: 								case 65: 								case 66: 								case 67: 								case 68: 								case 69: 								case 128: 								case 129: 								case 130: 								case 131: 								case 132: 								case 133: 								case 192: 								case 193: 								case 194: 								case 195: 								case 196: 								case 197: 								case 256: 								case 257: 								case 258: 								case 259: 								case 261: 								case 384: 								case 385: 								case 393: 								case 394: 								case 422: 								case 429: 								case 448: 								case 449: 								case 451: 								case 453: 								case 455: 								case 457: 								case 458: 								case 486: 								case 493: 								case 535: 								case 536: 								case 537: 								case 538: 								case 550: 								case 557: 								case 614: 								case 615: 								case 618: 								case 619: 								case 620: 								case 621: 								case 712: 								case 713: 								case 714: 								case 776: 								case 777: 								case 778: 								case 840: 								case 841: 								case 842: 								case 1029: 								case 1030: 								case 1031: 								case 1093: 								case 1095: 								case 1157: 								case 1158: 								case 1159: 								result = Tile.dirt.id;
			break;
		case 70: 								case 71: 								case 72: 								case 73: 								case 74: 								case 75: 								case 134: 								case 135: 								case 136: 								case 137: 								case 138: 								case 139: 								case 198: 								case 199: 								case 200: 								case 201: 								case 202: 								case 203: 								case 262: 								case 263: 								case 264: 								case 265: 								case 266: 								case 267: 								result = Tile.bgdirt.id;
			break;
		case 76: 								result = Tile.whiteflower.id;
			break;
		case 77: 								case 79: 								case 80: 								case 81: 								result = Tile.weed.id;
			break;
		case 78: 								result = Tile.redflower.id;
			break;
		case 86: 								result = Tile.nightshroom.id;
			break;
		case 140: 								case 141: 								case 142: 								case 143: 								case 144: 								case 145: 								case 146: 								case 147: 								case 148: 								case 149: 								case 150: 								case 204: 								case 205: 								case 206: 								case 207: 								case 208: 								case 209: 								case 210: 								case 211: 								case 212: 								case 213: 								case 214: 								case 268: 								case 269: 								case 270: 								case 271: 								case 272: 								case 273: 								case 274: 								case 275: 								case 276: 								case 277: 								case 278: 								case 790: 								case 791: 								case 792: 								result = Tile.rockgrass.id;
			break;
		case 158: 								case 159: 								case 160: 								case 161: 								case 162: 								case 163: 								case 168: 								case 169: 								case 170: 								case 171: 								case 222: 								case 223: 								case 224: 								case 225: 								case 226: 								case 227: 								case 423: 								case 424: 								case 425: 								case 426: 								case 427: 								case 428: 								case 487: 								case 488: 								case 489: 								case 490: 								case 491: 								case 492: 								case 551: 								case 552: 								case 553: 								case 554: 								case 555: 								case 556: 								result = Tile.water.id;
			break;
		case 248: 								case 250: 								case 252: 								case 317: 								case 318: 								case 319: 								case 378: 								case 380: 								case 382: 								case 520: 								case 521: 								case 522: 								case 584: 								case 585: 								case 586: 								case 648: 								case 649: 								case 650: 								case 651: 								case 652: 								case 653: 								case 654: 								case 655: 								case 656: 								case 657: 								case 658: 								case 659: 								case 660: 								case 661: 								case 715: 								case 716: 								case 717: 								case 718: 								case 719: 								case 720: 								case 721: 								case 722: 								case 723: 								case 724: 								case 725: 								case 779: 								case 780: 								case 781: 								case 782: 								case 783: 								case 784: 								case 785: 								case 786: 								case 787: 								case 788: 								case 789: 								case 843: 								case 844: 								case 845: 								case 846: 								case 847: 								case 848: 								case 849: 								case 850: 								case 851: 								case 852: 								case 853: 								case 907: 								case 908: 								case 909: 								case 910: 								case 911: 								case 912: 								case 913: 								case 914: 								case 915: 								case 916: 								case 917: 								case 976: 								case 977: 								case 978: 								case 979: 								case 980: 								case 981: 								result = Tile.rock.id;
			break;
		case 512: 								case 513: 								case 514: 								case 515: 								case 516: 								case 576: 								case 577: 								case 578: 								case 579: 								case 580: 								case 640: 								case 641: 								case 642: 								case 643: 								case 644: 								case 704: 								case 705: 								case 706: 								case 707: 								case 708: 								case 768: 								case 769: 								case 770: 								case 771: 								case 772: 								result = Tile.leaves.id;
			break;
		case 518: 								case 519: 								case 582: 								case 583: 								case 902: 								case 903: 								case 966: 								case 967: 								result = Tile.stone.id;
			break;
		case 646: 								case 647: 								case 710: 								case 711: 								case 774: 								case 775: 								case 838: 								case 839: 								result = Tile.ironore.id;
			break;
		case 897: 								case 963: 								result = Tile.branch.id;
			break;
		case 898: 								case 962: 								case 1026: 								case 1089: 								case 1090: 								case 1091: 								result = Tile.log.id;
			break;
		case 918: 								case 919: 								result = Tile.goldore.id;
			break;
		case 1152: 								case 1153: 								case 1216: 								case 1217: 								result = Tile.furnace.id;
			break;
		case 1154: 								case 1155: 								case 1218: 								case 1219: 								result = Tile.campfire.id;
			break;
		case 1223: 								case 1224: 								case 1287: 								case 1288: 								result = Tile.beehive.id;
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Decodes in two passes: the first counts the characters that have a code to size the output,
	 * and the second packs their 6-bit values into bytes.
	 */
	private byte[] decodeBase64(char[] data) {
		int count = data.length;

		for (int i = 0; i < data.length; i ++) {
			// Characters above 255 are checked first because baseCodes has only 256 entries;
			// padding and whitespace count as invalid and are dropped.
			if (data[i] > 255 || baseCodes[data[i]] < 0) {
				count --;
			}
		}

		// Every 4 valid characters give 3 bytes, a tail of 3 gives 2 more and a tail of 2 gives 1.
		// So 10 characters give 2 * 3 + 1 = 7 bytes, while a lone tail character gives none.
		int len = (count / 4) * 3;

		if (count % 4 == 3) len += 2;
		if (count % 4 == 2) len ++;

		byte[] out = new byte[len];

		int shift = 0;
		int accum = 0;
		int index = 0;

		for (int ix = 0; ix < data.length; ix++) {
	        int value = (data[ix] > 255) ? -1 : baseCodes[data[ix]];

	        if (value >= 0) {
	            // Each valid character adds 6 bits to accum, and once 8 or more are waiting the
	            // top 8 are written, with shift keeping the count left behind. Bits pushed off the
	            // top of the int do not matter, because only the lowest shift + 8 bits, at most
	            // 12, are read. For example, two characters of value 16 give accum 1040 and shift
	            // 12, so (1040 >> 4) & 0xff = 65 is written and 4 bits remain.
	            accum <<= 6;
	            shift += 6;
	            accum |= value;
	            if (shift >= 8) {
	                shift -= 8;
	                out[index++] = (byte) ((accum >> shift) & 0xff);
	            }
	        }
	    }

	    // The write count is compared with the precomputed length, and a mismatch throws rather
	    // than returning a partly filled array.
	    if (index != out.length) {
	        throw new RuntimeException("[Map XML Handler] Decode Base64: Data length appears to be wrong (wrote " + index + " should be " + out.length + ")");
	    }

	    return out;
	}
}
