-- Schema of a branch database <yr>-<brnc>.db (general._sql1). make.sh runs it for empty.db,
-- 2015-1.db and 2015-2.db; seed.sql and 2015-<n>.sql then add the rows.
--
-- Only the tables the app reads before it could create them. sqlplus._updatedatabase creates the
-- rest each time the database opens: Rec2 (copy of Rec), Inventory2 (copy of inventory1),
-- AndrOperations, Actions2, Options3 (Totals and Reports are at the end of this file, as it creates
-- them); and it adds ErrorDisc, Trans, printed, Ref,
-- bond to the document tables (they are declared here already, so those ALTERs do nothing).
-- LogOns, conoptions, OptionsAndroid and style live in Style.db (style.sql), not here.
--
-- Types: INTEGER for numbers, keys and flags (trans.java sends INTEGER and REAL values unquoted),
-- number (NUMERIC, the app's own spelling) for amounts, quantities and prices, so 150.0 reads back
-- as "150"; TEXT for names and dates. Dates are text dd/MM/yyyy (totals and trans cut them with
-- substr). date_time is 'yyyy-MM-dd HH:mm:ss': the server asks max(datetime(date_time)) of a table
-- before it sends newer rows (conservice gettblmax, trans updatetb reads it from currincy).

-- Log-in: main.java  select * from users where no= ? AND PW = ?  (column name is the user name).
CREATE TABLE users (no INTEGER, name TEXT, PW TEXT, date_time TEXT);

-- Branch header for printed bills and vouchers (general._branch_inf reads the first row).
CREATE TABLE Branch (no INTEGER, arnm TEXT, arad TEXT, ph TEXT, fax TEXT, Other TEXT);

-- ---------------------------------------------------------------- master tables
-- Chart of accounts: level 4 (main accounts, kashf lists) and level 5 (postable accounts; every
-- acnt / AcntNo below is a level5; currincy = Currincy.no of the account).
CREATE TABLE indx4 (level4 INTEGER, name TEXT, date_time TEXT);
CREATE TABLE indx5 (level5 INTEGER, name TEXT, currincy INTEGER, date_time TEXT);

-- Currencies: local = 1 for the local currency (rate 1), Value = rate to the local currency.
CREATE TABLE Currincy (no INTEGER, name TEXT, Smpl TEXT, Value number, local INTEGER, date_time TEXT);

-- Cash boxes (sales "cash" side, cash vouchers), banks (cheque vouchers), clients (sales, orders),
-- dealers (purchases). Each points at its level5 account.
CREATE TABLE Cashers (CashNo INTEGER, CashName TEXT, AcntNo INTEGER, date_time TEXT);
CREATE TABLE Banks (no INTEGER, name TEXT, acnt INTEGER, date_time TEXT);
CREATE TABLE Clints (no INTEGER, name TEXT, AcntNo INTEGER, date_time TEXT);
CREATE TABLE dealers (DlrNo INTEGER, DlrName TEXT, AcntNo INTEGER, date_time TEXT);

-- Cost centres: ismain = 1 marks a heading that is not offered in the lists (searchlist).
CREATE TABLE CostCenters (no INTEGER, name TEXT, ismain INTEGER, date_time TEXT);

-- Areas (kashf), product groups (invmov), default voucher details (sqlplus._setdetails).
CREATE TABLE area (no INTEGER, name TEXT, date_time TEXT);
CREATE TABLE CatgrGrps (GrpNo INTEGER, GrpNm TEXT, date_time TEXT);
CREATE TABLE Detailes (KEYX INTEGER, get TEXT, give TEXT, date_time TEXT);

-- Which cash box a user works with: Auth_Type 4 -> Auth_Value = Cashers.CashNo
-- (sqlplus._authanticated_casher; rcvfrm fills the cash box with it).
CREATE TABLE Authintications (usr INTEGER, Auth_Type INTEGER, Auth_Value TEXT, date_time TEXT);

-- Products (prodectobj): unit = main unit (PrdUnt.no); Cost = sale price of one main unit;
-- Max/Min = price limits; free = 1 allows a free quantity; Exp1 = 1 asks an expiry date;
-- SerNo = 1 asks a serial number; GrpNo = CatgrGrps.GrpNo.
CREATE TABLE Prodects (no INTEGER, name TEXT, unit INTEGER, Cost number, Max number, Min number,
  free INTEGER, Exp1 INTEGER, SerNo INTEGER, GrpNo INTEGER, date_time TEXT);
CREATE TABLE PrdUnt (no INTEGER, name TEXT, date_time TEXT);
CREATE TABLE Stores (no INTEGER, name TEXT, date_time TEXT);
-- Sub-units, read by column number (prodectobj): `1` = product no, `2` = unit no, `7` = how many
-- main units one sub-unit holds. Key is the row key (sqlplus._maxtablekey).
CREATE TABLE SubUnits (Key INTEGER, `1` INTEGER, `2` INTEGER, `7` number, date_time TEXT);

-- ---------------------------------------------------------------- documents
-- Every document table has Trans (0 = not synchronised, 1 = accepted by the server, 2 = rejected,
-- 3 = rejected and parked) and ErrorDisc (the server's message); trans.java uploads rows with
-- TRANS=0 and writes the answer back.

-- Journal entries (rec): one row per line, all lines of an entry share no.
-- localmountm = debit, localmountp = credit (local currency); alienmount* the same in the
-- account's currency. Rec2 (lines being edited) = these columns + KeyX, acntname.
CREATE TABLE Rec (no INTEGER, date TEXT, Ref INTEGER, acnt INTEGER, details TEXT,
  localmountm number, localmountp number, alienmountm number, alienmountp number,
  Costcenter INTEGER, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);

-- Cash receipt (Rceiving) and cash payment (Give) vouchers (rcvfrm). A voucher is two rows with
-- the same no: the account row (cashno = the cash box) and the cash box's own row (cashno = 0,
-- acnt = the box's account). bond = paper voucher number, Ref = the voucher number again (bondx).
CREATE TABLE Rceiving (no INTEGER, bond INTEGER, Ref INTEGER, date TEXT, acnt INTEGER, cashno INTEGER,
  alienmount number, crvalue number, localmount number, details TEXT, Costcenter INTEGER,
  printed INTEGER DEFAULT 0, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);
CREATE TABLE Give (no INTEGER, bond INTEGER, Ref INTEGER, date TEXT, acnt INTEGER, cashno INTEGER,
  alienmount number, crvalue number, localmount number, details TEXT, Costcenter INTEGER,
  printed INTEGER DEFAULT 0, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);

-- Cheque receipt (GetChick) and cheque payment (GivChik): as above with bnkno = the bank
-- (0 on the bank's own row), bond = cheque number, chkdate = due date.
CREATE TABLE GetChick (no INTEGER, bond TEXT, Ref INTEGER, date TEXT, chkdate TEXT, acnt INTEGER,
  bnkno INTEGER, alienmount number, crvalue number, localmount number, details TEXT,
  Costcenter INTEGER, printed INTEGER DEFAULT 0, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);
CREATE TABLE GivChik (no INTEGER, bond TEXT, Ref INTEGER, date TEXT, chkdate TEXT, acnt INTEGER,
  bnkno INTEGER, alienmount number, crvalue number, localmount number, details TEXT,
  Costcenter INTEGER, printed INTEGER DEFAULT 0, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);

-- Bills and store documents (sale_bill), told apart by DocType: فاتورة مبيعات, مردود مبيعات,
-- فاتورة مشتروات, مردود مشتروات, توريد مخزني, صرف مخزني (تحويل مخزني is named by trans too).
-- One row per product line; the header columns repeat on every line.
-- Header: ClntNo = cash box (CshCrdt 1, cash) or client / dealer / level5 account (CshCrdt 2,
-- credit), acnt = its level5 account, crvalue = rate of its currency, localmount = bill total,
-- alienmount = total in that currency, dscnt = discount, mindsc = this line's share of it.
-- Line: PrdctNo, store, Unit (the unit chosen on the line), quantity and free in main units (signed:
-- negative when goods go out), Cost = price of one main unit, exp1 = expiry date, SerNo = serial.
-- Inventory2 (lines being edited) = these columns + KeyX, quantity2, free2, Cost2, gencost2,
-- Prdname, Unitname, Storename (the line in the chosen unit, with names).
CREATE TABLE inventory1 (no INTEGER, DocType TEXT, Ref INTEGER, date TEXT, ClntNo INTEGER,
  CshCrdt INTEGER, acnt INTEGER, crvalue number, localmount number, alienmount number,
  dscnt number, mindsc number, details TEXT, Costcenter INTEGER,
  PrdctNo INTEGER, store INTEGER, Unit INTEGER, quantity number, free number, Cost number,
  exp1 TEXT, SerNo TEXT, printed INTEGER DEFAULT 0, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);

-- Client orders (DocType طلبية عميل), same columns as inventory1.
CREATE TABLE ClintsOrders (no INTEGER, DocType TEXT, Ref INTEGER, date TEXT, ClntNo INTEGER,
  CshCrdt INTEGER, acnt INTEGER, crvalue number, localmount number, alienmount number,
  dscnt number, mindsc number, details TEXT, Costcenter INTEGER,
  PrdctNo INTEGER, store INTEGER, Unit INTEGER, quantity number, free number, Cost number,
  exp1 TEXT, SerNo TEXT, printed INTEGER DEFAULT 0, Trans INTEGER DEFAULT 0, ErrorDisc TEXT);

-- ---------------------------------------------------------------- totals and reports
-- Both as sqlplus._updatedatabase creates them (it then finds them and leaves them as they are).
-- Totals: one row per account, rebuilt by the totals screen from the documents above (Nom = 1).
CREATE TABLE Totals (KeyX number, Acnt varchar, AcntNm varchar, Nom number, Rec number, Rcv number,
  Giv number, RcvChk number, GivChk number, Sal number, SalBck number, Purch number, PurchBck number,
  GetStr number, GivStr number, Ttl number, Other1 number, Other2 number, OtherChar1 varchar);
-- Reports: the report requests the server saved for the report screens (invmov, kashf), one row each:
-- Twin = the form (invmov / cou_det), GrpNo and Nom its numbers, Description = the name of its PDF,
-- f1..f40 / n1..n6 = the values of the form's boxes tagged with those columns.
CREATE TABLE Reports (GrpNo number, Nom number, Description varchar, Twin varchar,
  f1 varchar,f2 varchar,f3 varchar,f4 varchar,f5 varchar,f6 varchar,f7 varchar,f8 varchar,f9 varchar,f10 varchar,f11 varchar,f12 varchar,f13 varchar,f14 varchar,f15 varchar,f16 varchar,f17 varchar,f18 varchar,f19 varchar,f20 varchar,f21 varchar,f22 varchar,f23 varchar,f24 varchar,f25 varchar,f26 varchar,f27 varchar,f28 varchar,f29 varchar,f30 varchar,f31 varchar,f32 varchar,f33 varchar,f34 varchar,f35 varchar,f36 varchar,f37 varchar,f38 varchar,f39 varchar,f40 varchar,
  n1 number,n2 number,n3 number,n4 number,n5 number,n6 number, ErrorDisc varchar, Trans number DEFAULT 0);
