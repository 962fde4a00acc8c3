package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorData
{
	public static List<String> lootItems;
	public static List<String> extraLootItems;
	public static List<String> alchItems;
	public static List<String> boostingItems;
	public static List<String> junkItems;
	public static int firstValue;
	public static int rockfallGraphic;
	public static int rangedProjectile;
	public static int magicProjectile;
	public static List<Integer> projectileIds;
	public static WorldArea lairArea;
	public static int monasteryRegion;
	public static WorldPoint monasteryTile;
	// Lookup tables filled once in the static initializer
	private static int[] intTable;
	private static String[] stringTable;

	private static void initStringTable() {
		stringTable = new String[DorsalorData.intTable[37] ];
		DorsalorData.stringTable[ intTable[1] ] = xorDecode( "", "" );
		DorsalorData.stringTable[intTable[2]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[3]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[4]] = xorDecode("", "");
		DorsalorData.stringTable[intTable[5]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[6]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[7]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[8]] = xorDecode("", "");
		DorsalorData.stringTable[intTable[9]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[10]] = xorDecode("",
				"");
		DorsalorData.stringTable[intTable[11]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[12]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[13]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[0]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[14]] = xorDecode("", "");
		DorsalorData.stringTable[intTable[15]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[16]] = xorDecode("", "");
		DorsalorData.stringTable[intTable[17]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[18]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[19]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[20]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[21]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[22]] = decryptBase64Cipher("",
				"");
		DorsalorData.stringTable[intTable[23]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[24]] = decryptDes("",
				"");
		DorsalorData.stringTable[intTable[25]] = decryptBase64Cipher("",
				"");
	}

	// The DES key is the key digest cut down to eight bytes
	private static String decryptDes(String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("" )
							.digest(key.getBytes(StandardCharsets.UTF_8) ),
					DorsalorData.intTable[9] ), "DES" );
			final Cipher cipher = Cipher.getInstance(
					"DES" );
			cipher.init( DorsalorData.intTable[3], keySpec );
			return new String(
					cipher.doFinal( Base64.getDecoder().decode( encoded.getBytes(
							StandardCharsets.UTF_8 ) ) ),
					StandardCharsets.UTF_8 );
		} catch ( final Exception exception ) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String decryptBase64Cipher(String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance( "" )
					.digest( key.getBytes(
							StandardCharsets.UTF_8 ) ),
					"" );
			final Cipher cipher = Cipher.getInstance( "" );
			cipher.init( DorsalorData.intTable[3], keySpec );
			return new String(
					cipher.doFinal( Base64.getDecoder().decode( encoded.getBytes(
							StandardCharsets.UTF_8 ) ) ),
					StandardCharsets.UTF_8 );
		} catch ( final Exception exception ) {
			exception.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String encoded, final String key) {
		encoded = new String(
				Base64.getDecoder().decode( encoded.getBytes( StandardCharsets.UTF_8 ) ),
				StandardCharsets.UTF_8 );
		final StringBuilder r = new StringBuilder();
		final char[] key_chars = key.toCharArray();
		int j = DorsalorData.intTable[1];
		for ( final char c : encoded.toCharArray() ) {
			r.append( (char) ( c ^ key_chars[ j % key_chars.length ] ) );
			++j;
		}
		return String.valueOf( r );
	}

	private static void initIntTable() {
		DorsalorData.intTable = new int[ 38 ];
		DorsalorData.intTable[ 0 ] = 13;
		DorsalorData.intTable[ 1 ] = 0;
		DorsalorData.intTable[ 2 ] = " ".length();
		DorsalorData.intTable[ 3 ] = "  ".length();
		DorsalorData.intTable[ 4 ] = "   ".length();
		DorsalorData.intTable[ 5 ] = 4;
		DorsalorData.intTable[ 6 ] = 5;
		DorsalorData.intTable[ 7 ] = 6;
		DorsalorData.intTable[ 8 ] = 7;
		DorsalorData.intTable[ 9 ] = 8;
		DorsalorData.intTable[ 10 ] = 9;
		DorsalorData.intTable[ 11 ] = 10;
		DorsalorData.intTable[ 12 ] = 11;
		DorsalorData.intTable[ 13 ] = 12;
		DorsalorData.intTable[ 14 ] = 14;
		DorsalorData.intTable[ 15 ] = 15;
		DorsalorData.intTable[ 16 ] = 16;
		DorsalorData.intTable[ 17 ] = 17;
		DorsalorData.intTable[ 18 ] = 18;
		DorsalorData.intTable[ 19 ] = 19;
		DorsalorData.intTable[ 20 ] = 20;
		DorsalorData.intTable[ 21 ] = 21;
		DorsalorData.intTable[ 22 ] = 22;
		DorsalorData.intTable[ 23 ] = 23;
		DorsalorData.intTable[ 24 ] = 24;
		DorsalorData.intTable[ 25 ] = 25;
		DorsalorData.intTable[ 26 ] = 48422;
		DorsalorData.intTable[ 27 ] = 2644;
		DorsalorData.intTable[ 28 ] = 2642;
		DorsalorData.intTable[ 29 ] = 2640;
		DorsalorData.intTable[ 30 ] = 3289;
		DorsalorData.intTable[ 31 ] = 9858;
		DorsalorData.intTable[ 32 ] = 3308;
		DorsalorData.intTable[ 33 ] = 9877;
		DorsalorData.intTable[ 34 ] = 10290;
		DorsalorData.intTable[ 35 ] = 2606;
		DorsalorData.intTable[ 36 ] = 3211;
		DorsalorData.intTable[ 37 ] = 26;
	}

	static {
		DorsalorData.initIntTable();
		DorsalorData.initStringTable();
		final String[] allLabelsRaw = new String[ DorsalorData.intTable[0] ];
		allLabelsRaw[intTable[1]] = DorsalorData.stringTable[intTable[1]];
		allLabelsRaw[intTable[2]] = DorsalorData.stringTable[intTable[2]];
		allLabelsRaw[intTable[3]] = DorsalorData.stringTable[intTable[3]];
		allLabelsRaw[intTable[4]] = DorsalorData.stringTable[intTable[4]];
		allLabelsRaw[intTable[5]] = DorsalorData.stringTable[intTable[5]];
		allLabelsRaw[intTable[6]] = DorsalorData.stringTable[intTable[6]];
		allLabelsRaw[intTable[7]] = DorsalorData.stringTable[intTable[7]];
		allLabelsRaw[intTable[8]] = DorsalorData.stringTable[intTable[8]];
		allLabelsRaw[intTable[9]] = DorsalorData.stringTable[intTable[9]];
		allLabelsRaw[intTable[10]] = DorsalorData.stringTable[intTable[10]];
		allLabelsRaw[intTable[11]] = DorsalorData.stringTable[intTable[11]];
		allLabelsRaw[intTable[12]] = DorsalorData.stringTable[intTable[12]];
		allLabelsRaw[intTable[13]] = DorsalorData.stringTable[intTable[13]];
		lootItems = Arrays.asList(allLabelsRaw);
		extraLootItems = Arrays.asList(DorsalorData.stringTable[intTable[0]],
				DorsalorData.stringTable[intTable[14]],
				DorsalorData.stringTable[intTable[15]],
				DorsalorData.stringTable[intTable[16]]);
		alchItems = Arrays.asList(DorsalorData.stringTable[intTable[17]],
				DorsalorData.stringTable[intTable[18]],
				DorsalorData.stringTable[intTable[19]],
				DorsalorData.stringTable[intTable[20]],
				DorsalorData.stringTable[intTable[21]],
				DorsalorData.stringTable[intTable[22]]);
		boostingItems = Arrays.asList(DorsalorData.stringTable[intTable[23]],
				DorsalorData.stringTable[intTable[24]]);
		junkItems = Arrays.asList(DorsalorData.stringTable[intTable[25]]);
		firstValue = DorsalorData.intTable[26];
		rockfallGraphic = DorsalorData.intTable[27];
		rangedProjectile = DorsalorData.intTable[28];
		magicProjectile = DorsalorData.intTable[29];
		projectileIds = List.of(rangedProjectile, magicProjectile);
		lairArea = new WorldArea(new WorldPoint( DorsalorData.intTable[30],
				DorsalorData.intTable[31], DorsalorData.intTable[1] ),
				new WorldPoint( DorsalorData.intTable[32],
						DorsalorData.intTable[33],
						DorsalorData.intTable[1] ) );
		monasteryRegion = intTable[34];
		monasteryTile = new WorldPoint( DorsalorData.intTable[35],
				DorsalorData.intTable[36], DorsalorData.intTable[1] );
	}
}
